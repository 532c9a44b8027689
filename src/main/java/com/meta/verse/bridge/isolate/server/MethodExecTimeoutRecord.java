package com.meta.verse.bridge.isolate.server;

import java.io.Serializable;

/** An engine call that ran past its time limit, which ends the game process. */
public class MethodExecTimeoutRecord implements Serializable {
    private final long monitorId;
    private final String action;
    private final String args;
    private final int processId;
    private final long timeoutMs;
    private final String threadName;

    public MethodExecTimeoutRecord(Long monitorId, String action, String args, int processId, long timeoutMs) {
        this.monitorId = monitorId == null ? 0 : monitorId;
        this.action = action;
        this.args = args;
        this.processId = processId;
        this.timeoutMs = timeoutMs;
        this.threadName = Thread.currentThread().getName();
    }

    public long getMonitorId() { return monitorId; }
    public String getAction() { return action; }
    public String getArgs() { return args; }
    public int getProcessId() { return processId; }
    public long getTimeoutMs() { return timeoutMs; }
    public String getThreadName() { return threadName; }
}
