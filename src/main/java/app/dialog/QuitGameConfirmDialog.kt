/*
 * Shows a centered confirmation dialog whose texts and two visibility flags come from the
 * constructor, and forwards a tap on the confirm or cancel view to the matching StartStopListener
 * callback. Setup runs in the constructor, and since back presses and outside taps are disabled,
 * those two handlers are the dialog's own way to close.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.dialogmanager.DialogWindowHelper
import app.lifecycle2.setVisible
import app.resources.ViewIds
import com.talrotix.gpark.databinding.DialogQuitGameNormalBinding
import mgs.callback.StartStopListener

class QuitGameConfirmDialog(
    private val context: Context,
    private val activity: Activity,
    private val listener: StartStopListener,
    private val confirmVisible: Boolean,
    private val cancelVisible: Boolean,
    private val title: String,
    private val message: String,
    private val confirmText: String
) : Dialog(activity, android.R.style.Theme_Dialog) {

    init {
        initViews()
    }

    private fun setupContent() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val binding = DialogQuitGameNormalBinding.inflate(LayoutInflater.from(context))
        DialogWindowHelper.configureDialog(
            activity,
            context,
            this,
            binding.root,
            widthRatio = 0.75f,
            gravity = Gravity.CENTER,
            width = -1,
            height = -1
        )
        // confirmVisible controls imageView, and cancelVisible controls textView1, which also
        // receives the title.
        binding.imageView.setVisible(confirmVisible)
        binding.textView1.setVisible(cancelVisible)
        binding.textView1.text = title
        binding.textView3.text = message
        binding.textView2.text = confirmText
    }

    private fun initViews() {
        if (window == null) {
            dismiss()
            return
        }
        setupContent()
        // These views are found by id on the dialog rather than through the binding; if one is not
        // found, the ?. attaches no listener to it.
        findViewById<TextView?>(ViewIds.CONFIRM)?.setOnClickListener {
            // The listener callback runs before dismiss() in both handlers.
            listener.onFirstAction()
            dismiss()
        }
        findViewById<TextView?>(ViewIds.CANCEL)?.setOnClickListener {
            listener.onSecondAction()
            dismiss()
        }
    }
}
