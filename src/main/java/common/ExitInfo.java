package common;

/** The reason and description of the game process's last exit. */
public class ExitInfo {
    private final ExitReason reason;
    private final String message;

    public ExitInfo(ExitReason reason, String message) {
        this.reason = reason;
        this.message = message;
    }

    public ExitReason getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }
}
