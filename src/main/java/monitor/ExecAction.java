package monitor;

/** A piece of work that gives a result. */
public interface ExecAction<T> {
    T execute();
}
