package app.dialogmanager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * Sets a dialog's content view and its window (no title, see-through background, size, gravity,
 * dim, animations). [activity] is the screen the dialog shows over; [context] the one its views
 * were made with.
 */
object DialogWindowHelper {

    /** The window is [widthRatio] of the activity's width wide; the content is [width]×[height]. */
    fun configureDialog(
        activity: Activity, context: Context, dialog: Dialog, root: View,
        widthRatio: Float, gravity: Int, width: Int, height: Int,
    ) = setUp(dialog, root, ViewGroup.LayoutParams(width, height),
        (activity.resources.displayMetrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, gravity, null)

    fun configureDialogDefaults(
        activity: Activity, context: Context, dialog: Dialog, dialogView: View,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT, gravity: Int = Gravity.CENTER,
        windowAnimations: Int = -1, dimAmount: Float? = null,
    ) {
        setUp(dialog, dialogView, null, width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity, dimAmount)
        if (windowAnimations != -1) dialog.window?.setWindowAnimations(windowAnimations)
    }

    fun initDialogParams(
        activity: Activity, context: Context, dialog: Dialog, view: View,
        dim: Float, gravity: Int, width: Int, height: Int,
    ) = setUp(dialog, view, null, width, height, gravity, dim)

    private fun setUp(
        dialog: Dialog, view: View, viewParams: ViewGroup.LayoutParams?,
        windowWidth: Int, windowHeight: Int, gravity: Int, dim: Float?,
    ) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (viewParams != null) dialog.setContentView(view, viewParams) else dialog.setContentView(view)
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.also {
            it.width = windowWidth
            it.height = windowHeight
            it.gravity = gravity
            if (dim != null) it.dimAmount = dim
        }
    }
}
