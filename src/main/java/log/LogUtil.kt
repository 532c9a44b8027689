package log

import android.util.Log

/** Debug lines of the account pages. */
object LogUtil {
    fun d(msg: String) {
        Log.d("LogUtil", msg)
    }
}
