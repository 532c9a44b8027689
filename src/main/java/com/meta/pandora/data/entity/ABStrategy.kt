/*
 * Serializable AB strategy whose default config interval is 600000 ms.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ABStrategy(
    val get_config_interval: Long = 10 * 60 * 1000L
)
