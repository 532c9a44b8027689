/*
 * Carries screen-record actions across processes as broadcasts. The sender packs the action type,
 * the package name, an optional saved-file URI and an end-dialog flag into one intent action.
 * register creates a receiver that passes each matching broadcast to a listener along with the raw
 * intent. It returns the receiver so the caller can unregister it.
 */
package com.talrotix.gpark.function.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.logging.Logger2

/**
 * 跨进程广播监听
 */
class ScreenRecordReceiver : BroadcastReceiver() {

    /**
     * Receives the action type and the whole intent, so the listener reads EXTRA_FILE_PATH and
     * EXTRA_SHOW_END_DIALOG itself.
     */
    interface RecordActionListener {
        fun onAction(resultCode: Int, intent: Intent)
    }

    /**
     * Set only through register.
     */
    private var packageName: String? = null
    private var listener: RecordActionListener? = null


    companion object {

        private const val ACTION_RECORD = "META_APP_X_SCREEN_RECORD"
        private const val EXTRA_ACTION_TYPE = "EXTRA_ACTION_TYPE" //Int
        private const val EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME"//String

        const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"//Uri
        const val EXTRA_SHOW_END_DIALOG = "EXTRA_SHOW_END_DIALOG"

        /*******************************发送方****************************/

        fun sendRecordBroadcast(
            context: Context,
            actionType: Int,
            packageName: String,
            saveUri: Uri? = null,
            showEndDialog: Boolean = true
        ) {
            // The URI extra is added only when it is non-null, so it is missing unless a saved URI
            // was given.
            val intent = Intent(ACTION_RECORD).apply {
                putExtra(EXTRA_PACKAGE_NAME, packageName)
                putExtra(EXTRA_ACTION_TYPE, actionType)
                saveUri?.let {
                    putExtra(EXTRA_FILE_PATH, it)
                }
                putExtra(EXTRA_SHOW_END_DIALOG, showEndDialog)
            }
            context.sendBroadcast(intent)
        }

        /*******************************接收方****************************/
        /**
         * 注册录屏广播监听
         */
        fun register(
            context: Context,
            packageName: String,
            listener: RecordActionListener
        ): ScreenRecordReceiver {
            val receiver = ScreenRecordReceiver()
            receiver.packageName = packageName
            receiver.listener = listener
            // From Android 13 on, registration passes a flags argument as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, IntentFilter(ACTION_RECORD), 2)
            } else {
                context.registerReceiver(receiver, IntentFilter(ACTION_RECORD))
            }
            return receiver
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        val packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        // A broadcast without an action type is read as action 1.
        val actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, 1)
        Logger2.d(
            "my_record game process onReceive action:$action,resultCode:$actionType,packageName:$packageName"
        )
        if (TextUtils.equals(action, ACTION_RECORD)) {
            listener?.onAction(actionType, intent)
        }
    }

}
