/*
 * Pairs one uuid with its openId; both are required non-null strings.
 */
package com.meta.biz.mgs.data.model

data class UuidsResult(
    val uuid: String,
    val openId: String
)
