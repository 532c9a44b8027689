package util;

/** The outcome of a block that may throw: its value, or what it threw. */
public final class Attempt<T> {
    public interface Block<T> {
        T get() throws Throwable;
    }

    public interface Action {
        void run() throws Throwable;
    }

    public interface Recovery<T> {
        T recover(Throwable error) throws Throwable;
    }

    private final T value;
    private final Throwable error;

    private Attempt(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Attempt<T> of(Block<T> block) {
        try {
            return new Attempt<>(block.get(), null);
        } catch (Throwable t) {
            return new Attempt<>(null, t);
        }
    }

    public static <T> Attempt<T> run(Block<T> block) {
        return of(block);
    }

    /** Runs the action, swallowing what it throws. */
    public static void execute(Action action) {
        try {
            action.run();
        } catch (Throwable ignored) {
        }
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Throwable getError() {
        return error;
    }

    /** The value, or what the recovery makes of the failure (null if the recovery throws too). */
    public T recover(Recovery<T> recovery) {
        if (error == null) return value;
        try {
            return recovery.recover(error);
        } catch (Throwable t) {
            return null;
        }
    }

    public T onError(Recovery<T> recovery) {
        return recover(recovery);
    }

    public T orDefault(T fallback) {
        return orElse(fallback);
    }

    public T orElse(T fallback) {
        return error == null ? value : fallback;
    }

    public T get() {
        return value;
    }
}
