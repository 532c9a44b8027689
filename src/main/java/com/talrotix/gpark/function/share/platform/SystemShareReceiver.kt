/*
 * Handles the chooser callback of a system share: it reads the component the user picked and
 * reports success for the pending share, using that component's package name.
 */
package com.talrotix.gpark.function.share.platform

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.talrotix.gpark.data.model.share.ShareResult
import app.sharing.ShareSession

/**
 * 接收系统分享选择器回传的目标组件，并以其包名通知分享成功。
 */
class SystemShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent: ComponentName? =
            intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        if (chosenComponent == null) {
            return
        }
        // With no pending id, nothing is reported. After a report the id is cleared, so a later
        // broadcast with no new pending id returns here without reporting again.
        val pendingId = ShareSession.getPendingId() ?: return
        ShareResult.notifySuccess(
            pendingId,
            "system",
            chosenComponent.packageName
        )
        ShareSession.setPendingId(null)
    }
}
