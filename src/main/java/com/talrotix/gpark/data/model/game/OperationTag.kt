/*
 * Pairs an integer tagId with nullable biz, tag and background-colour strings.
 */
package com.talrotix.gpark.data.model.game

data class OperationTag(
    val biz: String?,
    val tag: String?,
    val tagBgColor: String?,
    val tagId: Int,
)
