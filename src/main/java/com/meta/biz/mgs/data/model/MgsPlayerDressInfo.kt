/*
 * Immutable record of one dress item: image, key and member-only flag.
 */
package com.meta.biz.mgs.data.model

data class MgsPlayerDressInfo(
    val dressImage: String,
    val key: String,
    val memberExclusive: Boolean
)
