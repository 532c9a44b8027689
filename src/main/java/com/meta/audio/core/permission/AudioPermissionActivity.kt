/*
 * Runs a transparent, untitled activity that asks for RECORD_AUDIO and then closes itself. start
 * launches it in a new task hidden from recents. onCreate prepares the window and at once requests
 * whatever is still ungranted, finishing immediately if nothing is. When all are granted in the
 * system result, it finishes. Otherwise it shows a dialog whose two text views either close it or
 * open the permission settings screen before finishing.
 */
package com.meta.audio.core.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dialog.PlainDialogFactory
import app.logging.Logger2
import com.talrotix.gpark.R
import settings.PermissionSettings

class AudioPermissionActivity : Activity() {

    /**
     * The same code is passed both to the runtime request and to PermissionSettings.open.
     */
    private val requestCode = 133233;

    private val permissions = arrayOf(
        android.Manifest.permission.RECORD_AUDIO
    )

    companion object {
        fun start(mContext: Context) {
            val intent = Intent(mContext, AudioPermissionActivity::class.java)
            Logger2.tag("Wn_AudioPermission")
                .d("MGS - permission")
            // Lets start be called with a non-Activity context, which Android requires for
            // launching activities outside an activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(android.R.color.transparent); // 背景透明
        // FLAG_NOT_TOUCHABLE lets touches pass through this window to whatever is behind it.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH // 能监听外部点击事件
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        // requestFeature must run before any content is set, so all window setup comes before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE); // 无标题
        super.onCreate(savedInstanceState)
        Logger2.tag("Wn_AudioPermission")
            .d("MGS麦克风权限 onCreate-- " + savedInstanceState)
        requestAudioPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Success needs the granted count to equal the full permission list size (1). One grant
        // gives 1 == 1 and finishes. A cancelled request yields an empty grantResults, giving 0
        // and showing the dialog.
        var grantCount = 0
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                grantCount++
            }
        }
        if (grantCount == this.permissions.size) {
            Logger2.tag("Wn_AudioPermission")
                .d("MGS_onRequestPermissionsResult - 权限请求成功")
            finish()
        } else {
            // The activity stays open behind the dialog until one of its views is tapped.
            showPermissionDialog()
            Logger2.tag("Wn_AudioPermission")
                .d("MGS_onRequestPermissionsResult - 权限请求失败")
        }
    }


    public fun launchPermissionRequest() {
        PermissionSettings.open(this, requestCode)
    }

    private fun requestAudioPermissions() {
        val reqPermissions: ArrayList<String> = ArrayList<String>()
        // Only permissions not yet granted are collected, so an already-granted microphone
        // produces no system prompt.
        for (i in permissions.indices) {
            val permission = permissions[i]
            val b = ContextCompat.checkSelfPermission(getApplicationContext(),
                permission
            ) != PackageManager.PERMISSION_GRANTED
            if (b) {
                reqPermissions.add(permission)
            }
        }
        val list: Array<String> = reqPermissions.toTypedArray<String>()
        if (list.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, list, requestCode)
        } else {
            // Nothing to ask for, so close without any UI.
            finish()
        }
    }

    fun showPermissionDialog() {
        val toastLayout = R.layout.audio_micconfirm_dialog
        // Every later use of the dialog is null-safe, so a null result shows nothing.
        val dialog = PlainDialogFactory().createDialog(
            this,
            toastLayout,
            false,
            gravity = Gravity.CENTER
        )
        val btCursor = dialog?.findViewById<TextView>(R.id.tv_dialog_title)
        // The title view acts as a cancel button: it dismisses and closes without requesting
        // again.
        btCursor?.setOnClickListener { view ->
            dialog?.dismiss()
            finish()
        }
        val btOcrLanguage = dialog?.findViewById<TextView>(R.id.tv_dialog_confirm)
        btOcrLanguage?.setOnClickListener { view ->
            dialog?.dismiss()
            Logger2.tag("Wn_AudioPermission")
                .d("MGS - showMicPermissionDialog")
            launchPermissionRequest()
            // Finishes right after opening settings, so the result is not handled here.
            finish()
        }
        dialog?.show()
    }
}
