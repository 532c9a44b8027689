/*
 * Serializable record that pairs an event name with its parameter strings.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

/**
 * Because params is a Set, duplicate strings collapse into one.
 */
@Serializable
data class NotAsciiEvent(
    val name: String,
    val params: Set<String>,
)
