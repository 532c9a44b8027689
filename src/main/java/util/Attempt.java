package util;

import java.util.function.Function;

/**
 * The outcome of one call that may throw: the value it returned, or what it threw.
 */
public final class Attempt<T> {

    public interface Body<T> {
        T call() throws Throwable;
    }

    public interface VoidBody {
        void call() throws Throwable;
    }

    private final T value;
    private final Throwable error;

    private Attempt(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Attempt<T> of(Body<T> body) {
        try {
            return new Attempt<>(body.call(), null);
        } catch (Throwable t) {
            return new Attempt<>(null, t);
        }
    }

    public static Attempt<Object> of(VoidBody body) {
        return of(() -> {
            body.call();
            return null;
        });
    }

    public static <T> Attempt<T> run(Body<T> body) {
        return of(body);
    }

    public static Attempt<Object> run(VoidBody body) {
        return of(body);
    }

    public static void execute(VoidBody body) {
        of(body);
    }

    /**
     * The value, or what fallback makes of the error when the call threw.
     */
    @SuppressWarnings("unchecked")
    public <R> R recover(Function<? super Throwable, ? extends R> fallback) {
        return error == null ? (R) value : fallback.apply(error);
    }

    public <R> R onError(Function<? super Throwable, ? extends R> fallback) {
        return recover(fallback);
    }

    /**
     * The value, or other when the call threw.
     */
    public T orElse(T other) {
        return error == null ? value : other;
    }

    public T orDefault(T other) {
        return orElse(other);
    }
}
