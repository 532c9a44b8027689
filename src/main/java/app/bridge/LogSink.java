package app.bridge;

/** Where the Oodle decoder writes its log; every line is dropped unless a method is overridden. */
public interface LogSink {
    default void log(int level, String message) {
    }
}
