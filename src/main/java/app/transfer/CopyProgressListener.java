package app.transfer;

/** Progress of a copy: bytes done out of the total. */
public interface CopyProgressListener {
    void onProgress(Long total, Long progress);
}
