/*
 * Two tabs, each with a fixed position index of 0 or 1.
 */
package com.talrotix.gpark.data.model.mgs

enum class MgsTabEnum(private val position: Int) {
    ROOM_PLAYER_TAB(0), MY_FRIEND_TAB(1);

    fun getPosition() = position
}
