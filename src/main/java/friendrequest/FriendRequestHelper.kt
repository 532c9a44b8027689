package friendrequest

import android.content.Context
import androidx.fragment.app.Fragment
import app.api.GparkApi
import app.navigation.ChatSettingNavigator
import app.viewutil.ToastUtil
import com.talrotix.gpark.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * What the add-friend dialog's button does: with a friend it opens the chat, titled with the
 * remark; with anyone else it sends a friend request.
 */
object FriendRequestHelper {

    fun sendWithRemark(fragment: Fragment, uuid: String, remark: String?) {
        ChatSettingNavigator.openIMConversation(fragment, uuid, remark, isFriend = true)
    }

    /**
     * Sends the request outside the fragment's scope, since the dialog closes right after, and
     * tells how it went by a toast. metaNumber, name and avatar are who the request goes to; the
     * request itself needs only the uuid.
     */
    fun sendRequest(
        fragment: Fragment,
        uuid: String,
        metaNumber: String,
        gamePackageName: String,
        name: String?,
        avatar: String?
    ) {
        val context: Context = fragment.requireContext().applicationContext
        val api = GlobalContext.get().get<GparkApi>()
        GlobalScope.launch(Dispatchers.Main) {
            val result = runCatching { api.sendFriendRequest(uuid, gamePackageName, "") }.getOrNull()
            if (result != null && result.data == true) {
                ToastUtil.showToast(context, R.string.already_sent_request)
            } else {
                ToastUtil.showToast(context, result?.message ?: context.getString(R.string.requestFailed))
            }
        }
    }
}
