package com.meta.verse.bridge.isolate.server;

/** The host ended the game process itself, and why. */
public class KillBySelfRecord {
    private final int processId;
    private final String description;

    public KillBySelfRecord(int processId, String description) {
        this.processId = processId;
        this.description = description;
    }

    public int getProcessId() { return processId; }
    public String getDescription() { return description; }
}
