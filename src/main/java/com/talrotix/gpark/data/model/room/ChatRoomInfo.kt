/*
 * Holds one chat room's details as an IChoiceItem, and every constructor field has a default;
 * roomStyle returns style, or a localized default text when style is empty.
 */
package com.talrotix.gpark.data.model.room

import android.content.Context
import com.talrotix.gpark.data.model.choice.IChoiceItem
import app.di.ServiceLocator
import com.talrotix.gpark.R

data class ChatRoomInfo(
    val roomId: String = "",
    val roomName: String = "",
    val limitNumber: Int = 0,
    val number: Int = 0,
    val tag: String? = null,
    val description: String = "",
    var gameId: String = "",
    var platformGameId: String = "",
    val version: String = "",
    val style: String = "",
    val creatorUuid: String = "",
    val creatorNickname: String = "",
    val creatorAvatar: String = "",
    val aliveTime: Long = 0,
    val members: List<RoomMemberInfo>? = null,
    val image: String = ""
) : IChoiceItem {
    /**
     * Declared outside the constructor, so pkg is left out of equals, hashCode, toString and copy.
     */
    var pkg: String? = null
    val roomStyle: String
        get() {
            // Falls back to the default style text from the app context
            return if (style.isNotEmpty()) style else {
                // Looked up on every read, so ServiceLocator must already hold a Context.
                ServiceLocator.get().get<Context>().getString(R.string.defaultRoomStyle)
            }
        }
}
