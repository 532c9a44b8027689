package app.util2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.logging.Logger2

/**
 * 前台检查
 */
object ForegroundChecker {
    /**
     * 判断App是否存在后台
     */
    fun isAppInBackground(context: Context?): Boolean {
        //获取ActivityManager
        if (context == null) return true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获得当前运行的进程
        val taskInfoList = am.runningAppProcesses ?: return true
        // A null process list is treated as background.
        for (v in taskInfoList) {
            // Any foreground process that lists this package counts as foreground.
            if (v.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                //说明此时在前台
                for (activeProcess in v.pkgList) {
                    // 包名相同 意味着 app处于前台
                    if (activeProcess == context.packageName) {
                        Logger2.log("SystemUtils %s", "the process is in foreground:$activeProcess")
                        return false
                    }
                }
            }
        }
        // With no foreground match the app is reported as in the background.
        return true
    }

    /**
     * Whether [activity], the screen a process shows, is in front: it is there and not finishing, and this
     * process (not any other process of the app) is a foreground one.
     */
    fun isForeground(context: Context, activity: Activity?): Boolean {
        if (activity == null || activity.isFinishing) return false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() } ?: return false
        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
