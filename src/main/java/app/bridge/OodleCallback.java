package app.bridge;

/** The end of an Oodle unpack: whether every file came out. */
public interface OodleCallback {
    void onFinish(boolean result);
}
