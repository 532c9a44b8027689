/*
 * Handles back presses with a 2-second window. A press within 2000 ms of the previous press runs
 * the optional callback, opens the home screen, finishes the activity and returns true. Any other
 * press records its time, shows a toast and returns false.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import app.resources.R
import app.viewutil.ToastUtil
import kotlin.system.exitProcess

object DoubleBackExit {
    private var lastBackTime = 0L

    internal fun handleBackPress(
        activity: Activity,
        onAppKilled: (() -> Unit)? = null
    ): Boolean {
        if (System.currentTimeMillis() - lastBackTime < 2000) {
            // 2 秒内连按，说明用户真心想退出
            onAppKilled?.invoke()  // 可选的清理逻辑回调
            moveToHome(activity)
            activity.finish()
            return true
        } else {
            lastBackTime = System.currentTimeMillis()
            ToastUtil.showToast(activity, R.string.再按一次退出程序)
            return false
        }
    }

    private fun moveToHome(activity: Activity) {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_HOME)

        try {
            activity.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            // If no home screen can be started, the process exits.
            exitProcess(status = 0)  // 0 表示正常退出；非 0 表示异常退出
        }
    }
}
