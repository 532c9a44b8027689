/*
 * Plain holder pairing an integer id and data type with a string value.
 */
package com.talrotix.gpark.data.model

data class TTaiConfig(
    val id: Int,
    val dataType: Int,
    val value: String
)
