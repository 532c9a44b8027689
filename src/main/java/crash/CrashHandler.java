/*
 * Installs a process-wide uncaught-exception handler that turns a crash into a trimmed stack-trace
 * text, reports it as an app-crash TrackEvent when the text contains a fixed package prefix, then
 * hands the crash to the previously installed handler or kills the process. The singleton is built
 * lazily by the nested Holder, so installation happens on the first getInstance() call.
 */
package crash;

import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

import app.tracker.Function2;

import util.StringUtils;

import app.tracking2.ApiResponse;
import app.tracking2.TrackEvent;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler mDefaultHandler;

    public static final class Holder {
        public static final CrashHandler INSTANCE = new CrashHandler();

        public static CrashHandler getInstance() {
            return INSTANCE;
        }
    }

    public static CrashHandler getInstance() {
        return Holder.getInstance();
    }

    /**
     * Captures the old default before installing itself, so the hand-off at the end goes to the
     * previous handler and not back to this one.
     */
    public CrashHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            if (StringUtils.isNull(e)) {
                return;
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            if (StringUtils.isNull(printWriter)) {
                return;
            }
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            if (StringUtils.isNull(stackTraceElements)) {
                return;
            }
            printWriter.println(e);
            // 打印异常的堆栈信息
            printStackTrace(stackTraceElements, printWriter);
            // 打印导致异常的cause信息
            Throwable cause = e.getCause();
            // Only the direct cause is printed; a cause's own cause is not followed.
            if (StringUtils.isNotNull(cause)) {
                printWriter.println("Caused by: " + cause);
                printStackTrace(cause.getStackTrace(), printWriter);
            }
            printWriter.close();
            String errMsg = stringWriter.toString();
            // Only traces whose text contains the package prefix are reported; other crashes go
            // straight to the hand-off below.
            if (StringUtils.isNotEmpty(errMsg) && errMsg.contains("com.reyun.solar.engine")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sesdk_crash_msg", errMsg);
                TrackEvent task = new TrackEvent(ApiResponse.TRACK_EVENT_TYPE_APP_CRASH, "_appCrash", null, null, jsonObject);
                Function2.getInstance().postRepository(task);
            }
        } catch (Exception exception) {
            Log.e("SE.SolarEngineCrashHandler", exception.toString());
        }
        // The 500 ms pause runs whether or not reporting succeeded; an interrupt is only logged
        // and the hand-off still happens.
        try {
            Thread.sleep(500);
        } catch (InterruptedException interruptedException) {
            Log.e("SE.SolarEngineCrashHandler", interruptedException.toString());
        }
        if (StringUtils.isNotNull(mDefaultHandler)) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            killProcess();
        }
    }

    public final void killProcess() {
        try {
            // System.exit(10) is reached only if killProcess returns; an exception from either
            // call is swallowed.
            Process.killProcess(Process.myPid());
            System.exit(10);
        } catch (Exception exception) {
            // ignore this exception
        }
    }

    /**
     * 打印异常的堆栈信息
     */
    public final void printStackTrace(StackTraceElement[] stackTrace, PrintWriter printWriter) {
        if (StringUtils.isNull(stackTrace) || StringUtils.isNull(printWriter)) {
            return;
        }
        // Frames beyond 20 are summarized: a 25-frame trace prints 20 "at" lines and then "... 5
        // more".
        int stackTraceDepth = 20;
        // 添加长度判断，并限制遍历堆栈大小
        int maxLen = Math.min(stackTrace.length, stackTraceDepth);
        for (int i = 0; i < maxLen; i++) {
            printWriter.println("\tat " + stackTrace[i]);
        }
        if (stackTrace.length > stackTraceDepth) {
            printWriter.println("\t... " + (stackTrace.length - stackTraceDepth) + " more");
        }
    }
}
