package sync;

/** Carries a value from the thread that computes it to the thread that waits for it. */
public class ResultHolder<T> {
    private volatile T value;

    public void set(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
