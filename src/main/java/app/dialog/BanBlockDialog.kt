/*
 * Shows a non-cancelable notice whose message depends on whether type is "ban" or "block", and
 * sends an analytics event that carries the reason. Construction runs bindContent, which checks
 * for a window, inflates and sizes the layout through DialogWindowHelper, then fills the message
 * and wires both buttons.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.DialogWindowHelper
import app.resources.ResourceIds
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.DialogGameBanBlockBinding

class BanBlockDialog(
    private val context: Context,
    private val activity: Activity,
    private val type: String,
    private val reason: String
) : Dialog(activity, android.R.style.Theme_Dialog) {
    init {
        // bindContent runs during construction, so the content and listeners exist before the
        // dialog is shown.
        bindContent()
    }

    private fun showContent() {
        // Together with the next line, this leaves the buttons as the only way to close the
        // dialog; back presses and outside taps are ignored.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val binding = DialogGameBanBlockBinding.inflate(LayoutInflater.from(context))
        DialogWindowHelper.configureDialog(
            activity = activity,
            context = context,
            dialog = this,
            root = binding.root,
            widthRatio = 0.75f,
            gravity = Gravity.CENTER,
            width = WindowManager.LayoutParams.MATCH_PARENT,
            height = WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    private fun bindContent() {
        // Without a window there is nothing to inflate into, so the dialog dismisses itself and
        // skips all setup.
        if(window == null) {
            dismiss()
            return
        }
        showContent()
        // The comparison is exact, so only "ban" and "block" get a message and an event; any other
        // type leaves the text empty and sends nothing.
        if (type == "ban") {
            val content = findViewById<TextView>(R.id.contentText)
            content?.text = context.getString(ResourceIds.banMessage)
            EventTracker.dispatch(AnalyticsEvents.C_LOGINPAGE_LOGIN_CLICK) {
                this["reason"] = reason
            }
        } else if (type == "block") {
            val content = findViewById<TextView>(R.id.contentText)
            content?.text = context.getString(ResourceIds.blockMessage)
            EventTracker.dispatch(AnalyticsEvents.PARTY_FRIENDS_JOIN_CLICK) {
                this["reason"] = reason
            }
        } else {
            findViewById<TextView>(R.id.contentText)?.text = ""
        }
        // Both buttons only dismiss the dialog.
        findViewById<TextView>(R.id.positiveButton)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.negativeButton)?.setOnClickListener {
            dismiss()
        }
    }
}
