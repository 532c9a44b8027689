/*
 * Carries one resource entry: identifiers, timestamp, sha1 digest, size, key prefix and key,
 * platform, type, dependencies.
 */
package com.meta.biz.ugc.model.deprecacted

data class Resource(
    val guid: Long,
    val contentDefId: Long,
    val timestamp: Long,
    val sha1: String,
    val fileSize: Long,
    val ossKeyPrefix: String,
    val ossKey: String,
    val platform: String,
    val type: String,
    val dependencies: IntArray,
)
