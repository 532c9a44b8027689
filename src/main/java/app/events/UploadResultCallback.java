/*
 * Receives the upload outcome for one flushed batch and posts the matching task to the batcher's
 * executor. This way the event sets change on that executor rather than on the callback's thread.
 * The tasks are RemoveSentTask on success, RetryFailedTask on failure and RestoreTask on a network
 * error.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public final class UploadResultCallback implements EventStorage.UploadCallback {
    public final List sentEvents;
    public final EventBatcher batcher;

    public UploadResultCallback(EventBatcher batcher, ArrayList sentEvents) {
        this.batcher = batcher;
        this.sentEvents = sentEvents;
    }

    @Override
    public final void onSuccess() {
        EventBatcher.getExecutor(batcher).execute(new RemoveSentTask(this));
    }

    @Override
    public final void onFailure(Error error) {
        EventBatcher.getExecutor(batcher).execute(new RetryFailedTask(this));
    }

    @Override
    public final void onNetworkError() {
        EventBatcher.getExecutor(batcher).execute(new RestoreTask(this));
    }
}
