package exception;

/** Thrown by the IPC client: no provider is registered under the key asked for. */
public class ProviderNotFoundException extends Exception {
    public ProviderNotFoundException() {
    }

    public ProviderNotFoundException(String message) {
        super(message);
    }
}
