package errors;

/** A failed MGS step, with the error type and reason reported to the game. */
public class MgsException extends Exception {
    public static final String DEFAULT_ERROR_TYPE = "mgs_error";

    private final String errorType;
    private final String reason;

    public MgsException(String errorType, String reason) {
        super(errorType + ": " + reason);
        this.errorType = errorType;
        this.reason = reason;
    }

    public MgsException(String reason) {
        this(DEFAULT_ERROR_TYPE, reason);
    }

    public String getErrorType() {
        return errorType;
    }

    public String getReason() {
        return reason;
    }
}
