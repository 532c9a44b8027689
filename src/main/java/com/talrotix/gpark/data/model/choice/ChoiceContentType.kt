/*
 * Lists content type codes for choice items and checks whether a code is GAME, LINK or OPERATION.
 */
package com.talrotix.gpark.data.model.choice

object ChoiceContentType {
    const val GAME = 1
    const val LINK = 2
    const val OPERATION = 1 shl 12 // 0x1000 4096

    private val supportCardTypes = listOf(GAME, LINK, OPERATION)

    fun isSupportType(type: Int) = supportCardTypes.contains(type)
}
