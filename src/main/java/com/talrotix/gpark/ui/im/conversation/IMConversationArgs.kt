package com.talrotix.gpark.ui.im.conversation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of a private conversation: the other user (id, display name / code,
 * portrait) and whether they are a friend.
 */
data class IMConversationArgs(
    val userPortrait: String?,
    val otherUid: String,
    val title: String?,
    val isFriend: Boolean,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userPortrait", userPortrait)
        result.putString("otherUid", otherUid)
        result.putString("title", title)
        result.putBoolean("isFriend", isFriend)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IMConversationArgs {
            bundle.classLoader = IMConversationArgs::class.java.classLoader
            return IMConversationArgs(
                bundle.getString("userPortrait"),
                bundle.getString("otherUid") ?: throw IllegalArgumentException("Required argument \"otherUid\" is missing"),
                bundle.getString("title"),
                bundle.getBoolean("isFriend", false),
            )
        }
    }
}
