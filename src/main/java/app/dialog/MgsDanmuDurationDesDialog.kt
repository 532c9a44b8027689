/*
 * Shows a centered, cancelable dialog that describes a duration and closes itself three seconds
 * after construction. initWindow runs setup once from init. initDialogParams inflates the layout,
 * starts a timer on a Default-dispatcher scope that switches to Main to dismiss, and formats the
 * text after bucketing duration.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialogmanager.DialogWindowHelper
import app.resources.ResourceIds
import com.talrotix.gpark.databinding.DialogMgsDanmuDurationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MgsDanmuDurationDesDialog(
    private val activity: Activity,
    private val context: Context,
    private val duration: Long
) : Dialog(activity, android.R.style.Theme_Dialog) {

    private lateinit var durationBinding: DialogMgsDanmuDurationBinding
    /**
     * Owned by this dialog and used only for the auto-dismiss timer.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    init {
        initWindow()
    }

    private fun initDialogParams() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val binding = DialogMgsDanmuDurationBinding.inflate(LayoutInflater.from(context))
        durationBinding = binding
        DialogWindowHelper.configureDialogDefaults(
            activity = activity,
            context = context,
            dialog = this,
            dialogView = binding.root,
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
        )
        // The three seconds count from construction rather than from show, so a late show shortens
        // the visible time.
        scope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                dismiss()
            }
        }
        // Thresholds are checked from the top and the first match wins: 7 picks danmu_duration_5,
        // 15 or more picks danmu_duration_15, and 0 or any negative value falls to
        // danmu_duration_0.
        val text = when {
            duration >= 15 -> {
                getContext().getString(ResourceIds.danmu_duration_15)
            }
            duration >= 10 -> {
                getContext().getString(ResourceIds.danmu_duration_10)
            }
            duration >= 5 -> {
                getContext().getString(ResourceIds.danmu_duration_5)
            }
            duration >= 1 -> {
                getContext().getString(ResourceIds.danmu_duration_1)
            }
            else -> {
                getContext().getString(ResourceIds.danmu_duration_0)
            }
        }
        // The raw number and the bucket text are both format arguments; for 7 they are "7" and the
        // danmu_duration_5 string.
        durationBinding.countText.setText(
            getContext().getString(ResourceIds.danmu_duration_des, duration.toString(), text)
        )
    }

    /**
     * With no window, all setup is skipped and the dialog dismisses, leaving durationBinding
     * unassigned.
     */
    private fun initWindow() {
        if (window == null) {
            dismiss()
            return
        }
        initDialogParams()
    }

}
