package common;

import android.app.ApplicationExitInfo;

/** Why the game process went away, as the host tells it. */
public enum ExitReason {
    REASON_UNKNOWN(ApplicationExitInfo.REASON_UNKNOWN),
    REASON_EXIT_SELF(ApplicationExitInfo.REASON_EXIT_SELF),
    REASON_SIGNALED(ApplicationExitInfo.REASON_SIGNALED),
    REASON_LOW_MEMORY(ApplicationExitInfo.REASON_LOW_MEMORY),
    REASON_CRASH(ApplicationExitInfo.REASON_CRASH),
    REASON_CRASH_NATIVE(ApplicationExitInfo.REASON_CRASH_NATIVE),
    REASON_ANR(ApplicationExitInfo.REASON_ANR),
    REASON_USER_REQUESTED(ApplicationExitInfo.REASON_USER_REQUESTED),
    REASON_OTHER(ApplicationExitInfo.REASON_OTHER),
    REASON_METHOD_EXEC_TIMEOUT(-1);

    private final int code;

    ExitReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ExitReason fromCode(int code) {
        for (ExitReason reason : values()) {
            if (reason.code == code) return reason;
        }
        return REASON_OTHER;
    }
}
