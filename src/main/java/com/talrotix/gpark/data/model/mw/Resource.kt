/*
 * Describes one downloadable resource by its ids, timestamp, SHA-1 string, size, storage key
 * prefix and key, platform, type and dependencies. Because dependencies is an IntArray, the
 * generated equals and hashCode compare it by identity, not by contents.
 */
package com.talrotix.gpark.data.model.mw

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
        val dependencies: IntArray
)
