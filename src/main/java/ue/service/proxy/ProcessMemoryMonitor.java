/*
 * Samples one process's memory again and again on a supplied Handler and keeps the latest result
 * in a volatile field that other threads read. start sets the pid and schedules a task that
 * reposts itself. Each run checks /proc for the pid, asks ActivityManager for memory info, and
 * replaces the snapshot only when that succeeds. stop removes any pending run.
 */
package ue.service.proxy;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;

import java.io.File;

import app.core2.LogUtils;

public class ProcessMemoryMonitor {

    public static class ProcessMemorySnapshot {
        private final int pid;
        private final Debug.MemoryInfo memoryInfo;

        public ProcessMemorySnapshot(int pid, Debug.MemoryInfo memoryInfo) {

            this.pid = pid;
            this.memoryInfo = memoryInfo;
        }

        public Debug.MemoryInfo getMemoryInfo() {
            return memoryInfo;
        }
    }

    private final Context context;
    private final Handler handler;
    private final long intervalMs;
    /**
     * Keeps its previous value when the process is dead or a query fails; it is cleared to null
     * only when the pid is zero or negative.
     */
    public volatile ProcessMemorySnapshot snapshot;
    int processId;

    public ProcessMemoryMonitor(Context context, Handler handler, long intervalMs) {
        this.context = context;
        this.handler = handler;
        this.intervalMs = intervalMs;
    }

    public ProcessMemorySnapshot getSnapshot() {
        return snapshot;
    }

    private boolean isProcessAlive() {
        boolean alive = false;
        try {
            // Liveness means the /proc entry exists; pid 1234 checks "/proc/1234". Any exception
            // counts as not alive.
            alive = new File("/proc/" + processId).exists();
        } catch (Exception e) {

        }
        return alive;
    }

    private void snapshotProcessMemInfo() {
        LogUtils.info("UEServiceProxy Starting snapshotRemoteProcessMemInfo ProcessId:" + processId);
        // Reads processId once, so the log lines and the query use the same pid even if start
        // changes it in the meantime.
        int pid = processId;
        if (pid <= 0) {
            snapshot = null;
            return;
        }

        if (!isProcessAlive()) {
            LogUtils.info("UEServiceProxy Process: " + pid + " dead");
            // A dead process leaves the old snapshot in place, and the task keeps rescheduling.
            return;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] mem = null;

        try {
            mem = am.getProcessMemoryInfo(new int[]{pid});
        } catch (Exception e) {
            LogUtils.warn("UEServiceProxy Get process memory info failed. Process:" + pid, e);
        }

        boolean success = false;
        if (mem != null && mem.length > 0) {

            Debug.MemoryInfo memInfo = mem[0];
            if (memInfo != null) {
                // getTotalPss is in kilobytes, so dividing by 1024 logs megabytes; for example,
                // 524288 becomes 512.0MB.
                LogUtils.info("UEServiceProxy snapshotRemoteProcessMemInfo TotalPss:" + ((double) memInfo.getTotalPss() / 1024) + "MB");
                snapshot = new ProcessMemorySnapshot(pid, memInfo);
                success = true;
            }
        }

        if (!success) {
            LogUtils.info("UEServiceProxy Get process memory info failed. Process:" + pid);
        }
    }

    private final Runnable samplingTask = new Runnable() {
        @Override
        public void run() {
            snapshotProcessMemInfo();
            // Reposting after the work makes the actual period intervalMs plus the sampling time;
            // the chain runs until stop removes it.
            handler.postDelayed(this, intervalMs);
        }
    };

    public void start(int pid) {
        processId = pid;
        // Removing first means repeated start calls never run two chains side by side.
        handler.removeCallbacks(samplingTask);
        handler.post(samplingTask);
    }

    public void stop() {
        handler.removeCallbacks(samplingTask);
    }
}
