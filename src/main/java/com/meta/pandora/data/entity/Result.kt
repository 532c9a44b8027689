/*
 * Serializable envelope with a status code, a message and an optional payload of type T.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Result<T>(
    val code: Int,
    val message: String,
    val data: T? = null,
) {
    /**
     * Only a code of exactly 200 counts as success, and data may still be null.
     */
    fun isSuccess(): Boolean = code == 200
}
