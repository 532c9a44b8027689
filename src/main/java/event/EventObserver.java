package event;

/** Receives an event emitted through the IPC server; returning true consumes it. */
public interface EventObserver<T> {
    boolean onEvent(T value);
}
