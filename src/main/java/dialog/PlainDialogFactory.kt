package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

/** Builds a plain dialog showing one layout, placed by gravity on a see-through window. */
class PlainDialogFactory {
    fun createDialog(context: Context, layoutId: Int, cancelable: Boolean, gravity: Int = Gravity.CENTER): Dialog? {
        val dialog = Dialog(context)
        dialog.setContentView(layoutId)
        dialog.setCancelable(cancelable)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(gravity)
        }
        return dialog
    }
}
