package app.util2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.widget.ProgressBar

/**
 * A loading indicator laid over whatever is on screen (an activity, or the game's window when shown
 * from the application context) until [dismiss].
 */
class GameHost {
    private var dialog: Dialog? = null

    fun show(context: Context, theme: Int, windowFlags: Int) {
        dismiss()
        dialog = Dialog(context, theme).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.addFlags(windowFlags)
            if (context !is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
