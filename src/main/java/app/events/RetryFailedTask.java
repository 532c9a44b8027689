/*
 * After a failure that is not a network error, takes the sent entries out of in-flight. An entry
 * at retry count 0 is raised to 1 and requeued; an entry already at 1 is dropped. Both sets are
 * then saved.
 */
package app.events;

import java.util.List;

public final class RetryFailedTask implements Runnable {
    public final UploadResultCallback callback;

    public RetryFailedTask(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventBatcher.getInFlightEvents(callback.batcher).removeAll(callback.sentEvents);
        for (EventEntry eventEntry : (List<EventEntry>) callback.sentEvents) {
            if (eventEntry.getRetryCount() < 1) {
                eventEntry.incrementRetryCount();
                EventBatcher.getPendingEvents(callback.batcher).add(eventEntry);
            }
        }
        EventBatcher.persistEvents(callback.batcher);
    }
}
