package sheet

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.lifecycle2.toast
import app.share2.ShareRouter
import cache.RoomCacheHolder
import com.talrotix.gpark.R
import kotlinx.coroutines.launch
import result.data

/**
 * Shares the user's add-friend link on one channel ([trackType]): the server makes a link for the
 * channel, then LINK copies it, SYSTEM offers it to any app, SNAPCHAT and DISCORD send it to that
 * app. The sheet's loading view is hidden once the link is handed on or has failed.
 */
class InviteTracker(private val host: BaseSheetDialog) {

    fun trackType(type: String) {
        host.viewLifecycleOwner.lifecycleScope.launch {
            RoomCacheHolder.createAddFriendShareFlow(type).collect { result ->
                host.loadingView.hide()
                val url = result.data?.jumpUrl
                if (url.isNullOrEmpty()) {
                    host.toast(R.string.share_failed)
                } else {
                    share(type, url)
                }
            }
        }
    }

    private fun share(type: String, url: String) {
        val context = host.requireContext()
        if (type == "LINK") {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, url))
            host.toast(R.string.copied)
            return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        val intent = when (type) {
            "SNAPCHAT" -> send.setPackage(SNAPCHAT_PACKAGE)
            "DISCORD" -> send.setComponent(ShareRouter.getDiscordShare())
            else -> Intent.createChooser(send, null)
        }
        try {
            host.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            host.toast(R.string.app_not_installed)
        }
    }

    private companion object {
        const val SNAPCHAT_PACKAGE = "com.snapchat.android"
    }
}
