/*
 * Pairs a value with a version number that defaults to zero.
 */
package com.talrotix.gpark.data.model

data class VersionedValue<T>(
    val value: T,
    val version: Long = 0L
)
