package com.talrotix.gpark.ui.dialog

import androidx.fragment.app.Fragment
import app.viewutil.ToastUtil
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.community.UserMuteStatus

/** Tells a muted user that they can't post now (as the publish check does), then runs [onDismiss]. */
object MutedDialogHelper {

    fun showMuted(fragment: Fragment?, status: UserMuteStatus, onDismiss: () -> Unit) {
        val context = fragment?.context ?: return onDismiss()
        ToastUtil.showToast(context, context.getString(R.string.muted_tip, context.getString(R.string.muted_tip_2)))
        onDismiss()
    }
}
