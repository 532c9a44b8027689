/*
 * Models one entry in a friend picker: either the add-friend tile or a friend flattened from
 * FriendInfo, and it is Parcelable so it can travel in a Bundle. convert turns nested, nullable
 * status data into plain non-null fields. isInGame, isOnline and priority then read only those
 * fields, so they sort entries without touching FriendInfo again.
 */
package com.talrotix.gpark.data.model.choice

import android.content.Context
import android.os.Parcelable
import app.friend.model.FriendInfo
import kotlinx.parcelize.Parcelize
import org.koin.core.context.GlobalContext
import app.lifecycle2.isActiveStatus
import res.R
import app.friend.status.toLocalStatus

/**
 * Data-class equality covers every field, and ChoiceFriendInfoDiff relies on it.
 */
@Parcelize
data class ChoiceFriendInfo(
    val type: Int = TYPE_USER,
    val userAvatar: String = "",
    val userId: String = "",
    val userName: String = "",
    val userOnline: Boolean = false,
    val userInGame: Boolean = false,
    val roomId: String = "",
    val placeholderIcon: Int = 0,
    val isUgc: Boolean = false,
    val gameName: String = "",
    val gameId: String = "",
    val gamePackageName: String = "",
    val gameAvatar: String = "",
    val showHint: Boolean = false,
    val showChat: Boolean = true,
) : Parcelable {

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_USER = 1

        /**
         * The label comes from the Context held by Koin's global container, so Koin must be
         * started before this is called; all user and game fields keep their defaults.
         */
        fun addFriendItem(hintShow: Boolean): ChoiceFriendInfo {
            return ChoiceFriendInfo(
                type = TYPE_ADD,
                userName = GlobalContext.get().get<Context>().getString(R.string.invite_friend_add),
                placeholderIcon = R.drawable.icon_add_friend,
                showHint = hintShow
            )
        }

        /**
         * Each nullable source becomes "" or false. userInGame is true only when toLocalStatus()
         * returns 1; a null status gives false.
         */
        fun convert(friendInfo: FriendInfo): ChoiceFriendInfo {
            return ChoiceFriendInfo(
                type = TYPE_USER,
                userAvatar = friendInfo.avatar ?: "",
                userId = friendInfo.uuid,
                userName = friendInfo.name ?: "",
                userOnline = friendInfo.isActiveStatus,
                userInGame = friendInfo.status?.toLocalStatus() == 1,
                roomId = friendInfo.status?.gameStatus?.room?.roomIdFromCp ?: "",
                placeholderIcon = R.drawable.placeholder_avatar,
                isUgc = friendInfo.status?.gameStatus?.isUgc == true,
                gameName = friendInfo.status?.gameStatus?.gameName ?: "",
                gameId = friendInfo.status?.gameStatus?.gameId ?: "",
                gamePackageName = friendInfo.status?.gameStatus?.packageName ?: "",
                gameAvatar = friendInfo.status?.gameStatus?.gameIcon ?: "",
                showHint = false,
                showChat = true
            )
        }
    }

    fun isAdd(): Boolean {
        return type == TYPE_ADD
    }

    fun isInGame(): Boolean {
        // All three must hold. For example, userInGame true with roomId "" gives false, so
        // priority drops to 1 or 2.
        return userInGame && roomId.isNotEmpty() && gameId.isNotEmpty()
    }

    fun isOnline(): Boolean {
        return userOnline
    }

    fun isUGC(): Boolean {
        return isUgc
    }

    // 0 游戏 1 在线 2 一般
    fun priority(): Int {
        // A lower value ranks higher. The add tile has userOnline and userInGame false, so it gets
        // 2.
        return if (isInGame()) 0 else if (isOnline()) 1 else 2
    }
}
