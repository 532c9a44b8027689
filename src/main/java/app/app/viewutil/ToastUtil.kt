package app.viewutil

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun runNow(runnable: () -> Unit) = runnable()

    private fun showToastNow(context: Context, text: CharSequence, duration: Int) {
        // Any exception from building or showing the toast is swallowed.
        runCatching {
            Toast.makeText(context, text, duration).show()
        }
    }

    private fun runOnUiThread(runnable:  () -> Unit) {
        // On the main thread the toast is shown at once. Otherwise it is posted to the main
        // looper.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            runNow(runnable )
        } else {
            mainHandler.post { runNow(runnable) }
        }
    }

    fun showToast(context: Context, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {

        // Null or empty text shows nothing.
        if (text.isNullOrEmpty()) return

        runOnUiThread { showToastNow(context, text, duration) }
    }
}
