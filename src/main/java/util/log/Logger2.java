/*
 * Logging contract with tagged error, warning and debug messages and untagged entry points for
 * Throwable and Exception objects.
 */
package util.log;

public interface Logger2 {

    void logErrorWithCause(String tag, String message, Throwable cause);

    void logThrowable(Throwable throwable);

    void logError(String tag, String message);

    void logException(Exception e);

    void logWarning(String tag, String message);

    void logDebug(String tag, String message);
}
