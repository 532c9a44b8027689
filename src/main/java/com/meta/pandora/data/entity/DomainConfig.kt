/*
 * Serializable pairing of a version number with host sets keyed by string; neither field has a
 * default, so decoded input must include both.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DomainConfig(
    val versionCode: Long,
    val hosts: Map<String, Set<String>>
)
