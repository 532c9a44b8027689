package chatsetting

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the chat settings of a conversation: the other user's id and the key
 * its results (cleared messages, removed friend, new remark) go back under.
 */
data class ChatSettingArgs(
    val id: String?,
    val key: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", id)
        result.putString("key", key)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatSettingArgs {
            bundle.classLoader = ChatSettingArgs::class.java.classLoader
            return ChatSettingArgs(
                bundle.getString("id"),
                bundle.getString("key") ?: throw IllegalArgumentException("Required argument \"key\" is missing"),
            )
        }
    }
}
