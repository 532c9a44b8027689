package com.talrotix.gpark.ui.friend.social

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.friend.data.FriendApiService
import app.viewutil.ToastUtil
import com.talrotix.gpark.R
import kotlinx.coroutines.launch

/**
 * The invite sheet's shares. Each channel asks the server for the user's add-friend link made for
 * it (/friend/v1/share/add/create) and sends it on: LINK copies it; SNAPCHAT, MESSENGER and SYSTEM
 * hand it to that app or to the system share sheet. [shared] tells the sheet the share is over.
 */
class InviteFriendViewModel(
    private val app: Application,
    private val friendApi: FriendApiService,
) : ViewModel() {

    private val _shared = MutableLiveData<Boolean>()
    val shared: LiveData<Boolean> = _shared

    fun share(channel: String) = viewModelScope.launch {
        val result = runCatching { friendApi.createShareLink(hashMapOf("shareChannel" to channel)) }.getOrNull()
        val url = result?.data?.jumpUrl
        if (url.isNullOrEmpty()) {
            ToastUtil.show(app, result?.message?.takeIf { it.isNotEmpty() } ?: app.getString(R.string.mgs_share_failed))
            _shared.value = false
            return@launch
        }
        _shared.value = send(channel, url)
    }

    /** The Messenger button: the link sent to Messenger (or, when false, to the share sheet). */
    fun inviteFriends(viaMessenger: Boolean) = share(if (viaMessenger) "MESSENGER" else "SYSTEM")

    private fun send(channel: String, url: String): Boolean {
        if (channel == "LINK") {
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("ShareLink", url))
            ToastUtil.show(app, R.string.mgs_share_link_copied)
            return true
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        when (channel) {
            "SNAPCHAT" -> send.setPackage("com.snapchat.android")
            "MESSENGER" -> send.setPackage("com.facebook.orca")
        }
        if (send.resolveActivity(app.packageManager) == null) {
            ToastUtil.show(app, if (channel == "SNAPCHAT") R.string.mgs_snapchat_not_installed else R.string.mgs_share_failed)
            return false
        }
        app.startActivity(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
