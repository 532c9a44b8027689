/*
 * Identifies and manages this app's processes by name: the package name alone is the host process,
 * and suffixes such as ":m" mark others, like the game process. initCurrentProcess resolves the
 * current process's name and stores a LaunchMode in the shared static field that getCurrentProcess
 * and isProcess read; the name comes from ActivityManager, or else from /proc/self/cmdline. The
 * other helpers query the running-process list through getRunningProcesses. They then check or
 * kill a named process, or scan this app's tasks for one whose base activity matches given
 * classes, which some of them move to the front.
 */
package app.core2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.PortraitGameActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import util.CollectionUtils;

public class ProcessUtils {

    /**
     * Stays OTHER until initCurrentProcess runs; getCurrentProcess and isProcess only read it.
     */
    public static LaunchMode currentProcess = LaunchMode.OTHER;

    /**
     * Scans the running-process list for an exact name match; a null or empty list, as
     * getRunningProcesses gives on failure, yields false.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(activityManager);
        if (runningProcesses != null && runningProcesses.size() > 0) {
            for (final ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
                if (TextUtils.equals(appProcess.processName, processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isGameProcessRunning(Context context) {
        // The game process is the package name with the ":m" suffix, e.g. "<package>:m".
        return isProcessRunning(context, context.getPackageName() + ":m");
    }

    public static boolean isGameProcessBackground(Context context) {
        return isProcessBackground(context, context.getPackageName() + ":m");
    }

    /**
     * Returns (true, component) for the first app task that is running and whose base intent
     * targets one of activityClasses. It returns (false, null) when the ":m" process is not
     * running, nothing matches, or any Throwable is raised. Tasks are examined only after the game
     * process is confirmed alive.
     */
    public static Pair2<Boolean, ComponentName> findActivityInTasks(Context context, Class<? extends Activity>[] activityClasses) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(activityManager);
            if (runningProcesses == null || runningProcesses.size() <= 0) {
                return Pair2.of(false, null);
            }
            boolean foundProcess = false;

            for (final ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
                if (TextUtils.equals(appProcess.processName, context.getPackageName() + ":m")) {
                    foundProcess = true;
                    break;
                }
            }
            if (!foundProcess) {
                return Pair2.of(false, null);
            }
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && appTasks.size() > 0) {
                for (final ActivityManager.AppTask task : appTasks) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    if (taskInfo != null) {
                        boolean existTasks;
                        // From Android Q, RecentTaskInfo exposes isRunning; on older releases a
                        // task id of -1 is taken as no live task.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            existTasks = taskInfo.isRunning;
                        } else {
                            existTasks = taskInfo.id != -1;
                        }
                        ComponentName taskComponent = taskInfo.baseIntent.getComponent();
                        for (Class<?> activityClass : activityClasses) {
                            // Class names are resolved against this context's package, so only
                            // this app's activities can match.
                            ComponentName checkComponent = new ComponentName(context, activityClass);
                            if (existTasks && checkComponent.equals(taskComponent)) {
                                return Pair2.of(true, checkComponent);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return Pair2.of(false, null);
    }

    /**
     * Checks both the landscape and portrait game activity classes; the first task matching either
     * one wins.
     */
    public static Pair2<Boolean, ComponentName> findGameActivity(Context context) {
        Class<? extends Activity>[] gameActivities = new Class[] {
                GameActivity.class,
                PortraitGameActivity.class
        };
        return findActivityInTasks(context, gameActivities);
    }

    public static RecentTask bringGameTaskToFront(Context context, List<Class<? extends Activity>> activities) {
        return bringTaskToFront(context, context.getPackageName() + ":m", activities);
    }

    /**
     * 遍历所有的 Tasks，只查找其中和 activities 匹配的 Task，最终只会返回一个可能的结果
     *
     * @param activities 当前进程可能存在的多个 Activity
     */
    public static RecentTask bringTaskToFront(Context context, String processName, List<Class<? extends Activity>> activities) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(activityManager);

            // Compares by exact process name; if the named process is absent, no task is touched
            // and an empty RecentTask is returned.
            List<String> currentProcessNames = CollectionUtils.map(runningProcesses, ProcessUtils::getInfoProcessName);
            if (!currentProcessNames.contains(processName)) {
                return RecentTask.empty();
            }

            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            List<Pair2> infoList = CollectionUtils.map(appTasks, ProcessUtils::toTaskPair);
            List<ComponentName> componentList = CollectionUtils.map(activities, clz -> newComponentName(context, clz));

            // findMatchingTask moves a matching task to the front as a side effect and returns its
            // (task, component) pair. It returns null when the task is not running or its base
            // component is not in componentList.
            Pair2<ActivityManager.AppTask, ComponentName> first = CollectionUtils.find(
                    infoList, info -> findMatchingTask(componentList, info)
            );
            if (first != null) {
                return RecentTask.forTask(first.first, first.second);
            } else {
                return RecentTask.empty();
            }
        } catch (Throwable e) {

        }
        // Reached only after a Throwable was caught above, so every failure ends in an empty
        // RecentTask.
        return RecentTask.empty();
    }

    /**
     * Reads the first NUL-terminated argument of this process's command line, which on Android is
     * the process name; returns "" on an IO failure or an empty file.
     */
    public static String readProcCmdline() {
        String cmdline = "";
        File file = new File("/proc/self/cmdline");
        try (FileInputStream fin = new FileInputStream(file)) {
            byte[] buffer = new byte[256];
            int n = 0;
            int b = fin.read();

            // Stops at the first zero byte, which separates arguments, at end of stream (read
            // returns -1) or after 256 bytes, so a longer name is cut at 256 bytes.
            while (b > 0 && n < buffer.length) {
                buffer[n++] = (byte) b;
                b = fin.read();
            }
            if (n > 0) {
                cmdline = new String(buffer, 0, n, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cmdline;
    }

    /**
     * Prefers the ActivityManager entry whose pid equals this process's pid and whose name is
     * non-empty; otherwise it falls back to /proc/self/cmdline.
     */
    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(activityManager);
        if (runningProcesses != null && runningProcesses.size() > 0) {
            for (final ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
                if (appProcess.pid != Process.myPid()) {
                    continue;
                }
                if (!TextUtils.isEmpty(appProcess.processName)) {
                    return appProcess.processName;
                }
            }
        }
        return readProcCmdline();
    }

    public static LaunchMode getCurrentProcess() {
        return currentProcess;
    }

    /**
     * Wraps getRunningAppProcesses so that any Throwable becomes null; callers must handle null as
     * well as an empty list.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(ActivityManager activityManager) {
        try {
            return activityManager.getRunningAppProcesses();
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Must run once in each process before getCurrentProcess or isProcess give meaningful results.
     * Example: for package P, process "P:r" sets R and "P:auto_test" sets AUTO_TEST; an
     * unrecognised or unreadable name sets OTHER.
     */
    public static void initCurrentProcess(Context context) {
        String processName = getProcessName(context);
        String pkgName = context.getPackageName();
        if (TextUtils.equals(processName, pkgName)) {
            currentProcess = LaunchMode.HOST;
        } else if (TextUtils.equals(processName, pkgName + ":m")) {
            currentProcess = LaunchMode.GAME;
        } else if (TextUtils.equals(processName, pkgName + ":r")) {
            currentProcess = LaunchMode.R;
        } else if (TextUtils.equals(processName, pkgName + ":auto_test")) {
            currentProcess = LaunchMode.AUTO_TEST;
        } else {
            currentProcess = LaunchMode.OTHER;
        }
        LogUtils.info("ProcessUtils::", processName, pkgName, currentProcess);
    }

    // Returns true only when the last process with this name is foreground or visible.
    public static boolean isProcessBackground(Context context, String processName) {
        boolean background;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(activityManager);
            // Starts as background, so a missing process or a null list makes the method return
            // false.
            background = true;
            if (runningProcesses != null && !runningProcesses.isEmpty()) {
                for (final ActivityManager.RunningAppProcessInfo appProcessInfo : runningProcesses) {
                    if (TextUtils.equals(appProcessInfo.processName, processName)) {
                        int importance = appProcessInfo.importance;
                        // Any importance other than FOREGROUND or VISIBLE counts as background;
                        // e.g. IMPORTANCE_SERVICE gives background = true.
                        background = importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND // 在后台运行，对用户不可见
                                || importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    }
                }
            }
        } catch (Throwable e) {
            // A Throwable while querying also yields false, the same as a background or absent
            // process.
            return false;
        }
        return !background;
    }

    public static boolean isProcess(LaunchMode launchMode) {
        return currentProcess == launchMode;
    }

    public static Boolean killGameProcess(Context context) {
        return killProcessByName(context, context.getPackageName() + ":m");
    }

    /**
     * Returns true once a process with this exact name is found and the kill requests are issued,
     * whether or not it actually dies. Returns false for no match, no list or a Throwable.
     */
    public static Boolean killProcessByName(Context context, String processName) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(activityManager);
            if (runningProcesses == null || runningProcesses.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                if (TextUtils.equals(info.processName, processName)) {
                    // killBackgroundProcesses is given the whole package, then Process.killProcess
                    // signals the matched pid; only the first match is handled.
                    activityManager.killBackgroundProcesses(context.getPackageName());
                    Process.killProcess(info.pid);
                    return true;
                }
            }
        } catch (Throwable e) {

        }

        return false;
    }

    public static String getInfoProcessName(ActivityManager.RunningAppProcessInfo inf) {
        return inf.processName;
    }

    /**
     * Pairs a task with its current RecentTaskInfo so findMatchingTask can read both; the raw
     * Pair2 carries no element types, so findMatchingTask casts.
     */
    public static Pair2 toTaskPair(ActivityManager.AppTask task) {
        return Pair2.of(task, task.getTaskInfo());
    }

    public static ComponentName newComponentName(Context context, Class clz) {
        return new ComponentName(context, clz);
    }

    /**
     * Calls equals on the second argument, so that argument must be non-null.
     */
    public static boolean isSameComponent(ComponentName myName, ComponentName yourName) {
        return yourName.equals(myName);
    }

    /**
     * taskPair must hold an AppTask first and its RecentTaskInfo second, as toTaskPair builds it;
     * other contents fail the casts.
     */
    public static Pair2<ActivityManager.AppTask, ComponentName> findMatchingTask(List<ComponentName> componentList,
                                                                                 Pair2 taskPair) {
        boolean taskExisting;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            taskExisting = ((ActivityManager.RecentTaskInfo) taskPair.second).isRunning;
        } else {
            taskExisting = ((ActivityManager.RecentTaskInfo) taskPair.second).id != -1;
        }
        ComponentName yourName = ((ActivityManager.RecentTaskInfo) taskPair.second).baseIntent.getComponent();
        // Looks for any requested component equal to the task's base component.
        ComponentName myFoundName = CollectionUtils.findFirst(componentList, myName -> isSameComponent(yourName, myName));

        if (taskExisting && myFoundName != null) {
            ((ActivityManager.AppTask) taskPair.first).moveToFront();
            // Returns the task's own component, which equals the matched entry in componentList.
            return Pair2.of((ActivityManager.AppTask) taskPair.first, yourName);
        }
        return null;
    }
}
