package app.step;

import errors.DownloadError;
import errors.DownloadType;

/**
 * One step of a chain: start checks the input and runs execute; complete hands the output to the
 * next step (then), or the error past every later step to the last step's onComplete listener.
 */
public abstract class Step<I, O> {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    public interface CompleteListener<O> {
        void onComplete(O output, DownloadError error);
    }

    private ProgressListener progressListener;
    private CompleteListener<O> completeListener;
    private Step<O, ?> next;

    public abstract boolean isValid(I input);

    public abstract void execute(I input);

    public Step<I, O> onProgress(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public Step<I, O> onComplete(CompleteListener<O> listener) {
        this.completeListener = listener;
        return this;
    }

    public <R> Step<O, R> then(Step<O, R> step) {
        this.next = step;
        return step;
    }

    public void start(I input) {
        if (isValid(input)) {
            execute(input);
        } else {
            complete(null, new DownloadError(DownloadType.Unknown, getClass().getSimpleName() + " input invalid"));
        }
    }

    protected void reportProgress(float progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    protected void complete(O output, DownloadError error) {
        if (next != null) {
            if (error == null) {
                next.start(output);
            } else {
                next.fail(error);
            }
        } else if (completeListener != null) {
            completeListener.onComplete(output, error);
        }
    }

    private void fail(DownloadError error) {
        complete(null, error);
    }
}
