package errors;

/** A failed step of loading the engine, with what went wrong. */
public class DownloadError extends RuntimeException {
    private final DownloadType type;

    public DownloadError(DownloadType type, String reason) {
        super(type + ": " + reason);
        this.type = type;
    }

    public DownloadError(DownloadType type, Throwable cause) {
        super(type + ": " + cause, cause);
        this.type = type;
    }

    public DownloadType getType() {
        return type;
    }
}
