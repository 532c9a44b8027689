package app.util2

import android.content.Context
import app.viewutil.ToastUtil

/**
 * The toast display screens use when they pass none: a short system toast.
 */
object ToastDisplayDefaults {
    val instance: ToastDisplay = ShortToastDisplay
}

private object ShortToastDisplay : ToastDisplay("short_toast") {
    override fun show(context: Context, msg: String) {
        ToastUtil.showToast(context, msg)
    }
}
