package callback;

/** Receives the result of an asynchronous step. */
public interface Callback<T> {
    void onCall(T result);
}
