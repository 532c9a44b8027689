/*
 * A profile query tag: a numeric code and its message text.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignProfileTag(
    val code: Int,
    val msg: String
)
