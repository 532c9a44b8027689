package failure

import androidx.fragment.app.Fragment
import app.errors.ApiException
import app.viewutil.ToastUtil
import launch.LaunchParams

/** A failed game launch: tells the user why, while the fragment that asked is still attached. */
object LaunchErrorHandler {

    fun handle(fragment: Fragment, params: LaunchParams, e: Throwable?) {
        if (e == null) return
        val context = fragment.context ?: return
        ToastUtil.showToast(context, ApiException.errorMessage(context, e))
    }
}
