package exception;

/** Thrown by the IPC client: the IPC server is not connected. */
public class ServerNotConnectedException extends Exception {
    public ServerNotConnectedException() {
    }

    public ServerNotConnectedException(String message) {
        super(message);
    }
}
