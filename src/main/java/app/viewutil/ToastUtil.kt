/*
 * Shows toasts from text or string resources on the main thread. Every public overload ends in
 * showToast(Context, CharSequence?, Int), which drops null or empty text and sends display through
 * runOnUiThread. Overloads that take a resource id resolve the string first. Overloads without a
 * Context use the one from Koin and do nothing if none is available. Failures while resolving text
 * or showing the toast are swallowed.
 */
package app.viewutil

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import org.koin.core.context.GlobalContext

object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun runNow(runnable: () -> Unit) = runnable()

    private fun showToastNow(context: Context, text: CharSequence, duration: Int) {
        // Errors from creating or showing the toast are discarded, so a failing toast never
        // reaches the caller.
        runCatching {
            Toast.makeText(context, text, duration).show()
        }
    }

    private fun runOnUiThread(runnable:  () -> Unit) {
        // Calls already on the main thread show at once instead of waiting behind queued messages.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            runNow(runnable )
        } else {
            mainHandler.post { runNow(runnable) }
        }
    }

    fun showToast(context: Context, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {

        // Null or empty text shows nothing, and this includes a resource id that could not be
        // resolved.
        if (text.isNullOrEmpty()) return

        runOnUiThread { showToastNow(context, text, duration) }
    }

    /** The application context from Koin, for toasts shown without one at hand. */
    private val appContext: Context? get() = runCatching { GlobalContext.get().get<Context>() }.getOrNull()

    private fun text(context: Context, @StringRes resId: Int): String? =
        runCatching { context.getString(resId) }.getOrNull()

    fun showToast(context: Context, @StringRes resId: Int) = showToast(context, text(context, resId))

    /**
     * Evaluates to null without showing anything when Koin has no Context.
     */
    fun showToast(@StringRes resId: Int) = appContext?.let { showToast(it, resId) }

    fun show(text: CharSequence?) = appContext?.let { showToast(it, text) }

    fun show(@StringRes resId: Int) = showToast(resId)

    fun show(context: Context, text: CharSequence?) = showToast(context, text)

    fun show(context: Context, @StringRes resId: Int) = showToast(context, resId)

    fun showShort(context: Context, text: CharSequence?) = showToast(context, text)

    fun showShort(context: Context, @StringRes resId: Int) = showToast(context, resId)

    fun showShort(@StringRes resId: Int) = showToast(resId)

    fun showText(text: CharSequence?) = show(text)

    fun showTextRes(@StringRes resId: Int) = showToast(resId)

    fun showSuccess(context: Context, @StringRes resId: Int) = showToast(context, resId)

    fun showTip(context: Context, @StringRes resId: Int) = showToast(context, resId)

    fun showToastText(context: Context, text: CharSequence?) = showToast(context, text)

    fun showToastMessage(context: Context, text: CharSequence?) = showToast(context, text)

    fun showToastResId(context: Context, @StringRes resId: Int) = showToast(context, resId)

    fun showToastRes(context: Context, @StringRes resId: Int) = showToast(context, resId)

    fun showToastNetError(context: Context, @StringRes resId: Int) = showToast(context, resId)
}
