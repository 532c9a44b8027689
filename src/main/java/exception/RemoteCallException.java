package exception;

/** Thrown by the IPC client: a call to the IPC server failed. */
public class RemoteCallException extends Exception {
    public RemoteCallException() {
    }

    public RemoteCallException(String message) {
        super(message);
    }
}
