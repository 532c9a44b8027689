/*
 * Unchecked exception that carries only a message string, so callers need not declare it.
 */
package ipc.error;

public class ParcelSerializerException extends RuntimeException {
    public ParcelSerializerException(String message) {
        super(message);
    }
}
