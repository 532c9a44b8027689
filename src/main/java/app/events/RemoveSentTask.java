/*
 * After a successful upload, removes the sent entries from the in-flight set and saves the rest,
 * so they are not reloaded later.
 */
package app.events;

public final class RemoveSentTask implements Runnable {
    public final UploadResultCallback callback;

    public RemoveSentTask(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventBatcher.getInFlightEvents(callback.batcher).removeAll(callback.sentEvents);
        EventBatcher.persistEvents(callback.batcher);
    }
}
