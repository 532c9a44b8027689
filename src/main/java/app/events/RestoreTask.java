/*
 * After a network error, moves the sent entries from in-flight back to pending unchanged, with no
 * retry counted. They go out on a later flush.
 */
package app.events;

public final class RestoreTask implements Runnable {
    public final UploadResultCallback callback;

    public RestoreTask(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventBatcher.getInFlightEvents(callback.batcher).removeAll(callback.sentEvents);
        EventBatcher.getPendingEvents(callback.batcher).addAll(callback.sentEvents);
    }
}
