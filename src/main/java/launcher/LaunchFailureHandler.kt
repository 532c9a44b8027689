package launcher

import androidx.fragment.app.Fragment
import app.errors.ApiException
import app.viewutil.ToastUtil
import launch.LaunchParams

/** A game page's launch that failed: tells the user why, while the page that asked is still attached. */
object LaunchFailureHandler {

    fun handle(fragment: Fragment, params: LaunchParams, e: Throwable?) {
        if (e == null) return
        val context = fragment.context ?: return
        ToastUtil.showToast(context, ApiException.errorMessage(context, e))
    }
}
