package callback;

import event.EventObserver;

/** An event observer that hands each value to a listener and lets the event go on to others. */
public class ListenerWrapper<T> implements EventObserver<T> {
    public interface Listener<T> {
        void on(T value);
    }

    private final Listener<T> listener;

    public ListenerWrapper(Listener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEvent(T value) {
        listener.on(value);
        return false;
    }
}
