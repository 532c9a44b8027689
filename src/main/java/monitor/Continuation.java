package monitor;

/** An engine call to run: its name and arguments, with its start and end reported to a callback. */
public class Continuation<T> {
    public interface Callback {
        void onStart(String methodName, Object[] args, boolean tracing);

        void onComplete(String methodName, Object[] args, long executeTime, boolean tracing);
    }

    private final ExecAction<T> action;
    private final String name;
    private final Object[] args;
    private final boolean tracing;
    private final Callback callback;

    public Continuation(ExecAction<T> action, String name, Object[] args, boolean tracing, Callback callback) {
        this.action = action;
        this.name = name;
        this.args = args;
        this.tracing = tracing;
        this.callback = callback;
    }

    public Continuation(Runnable action, String name, Object[] args, boolean tracing, Callback callback) {
        this(() -> {
            action.run();
            return null;
        }, name, args, tracing, callback);
    }

    public T run() {
        long start = System.currentTimeMillis();
        if (callback != null) callback.onStart(name, args, tracing);
        T result = action.execute();
        if (callback != null) callback.onComplete(name, args, System.currentTimeMillis() - start, tracing);
        return result;
    }
}
