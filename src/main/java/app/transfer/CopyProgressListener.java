package app.transfer;

/**
 * Told how far a copy has come: the expected size and the bytes copied so far.
 */
public interface CopyProgressListener {

    void onProgress(long size, long progress);
}
