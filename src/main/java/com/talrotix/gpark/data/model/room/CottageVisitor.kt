/*
 * Describes one cottage visitor; gender is held as a Double.
 */
package com.talrotix.gpark.data.model.room

data class CottageVisitor(
    val avatar: String,
    val gender: Double,
    val nickname: String,
    val openId: String
)
