/*
 * Runs on the batcher's executor and queues one event with a retry count of zero, then saves the
 * pending and in-flight sets. It then flushes at once if the batch is full, for example the 10th
 * event with a batch size of 10. Otherwise it arms a 30-second flush, but only when none is
 * already armed.
 */
package app.events;

import java.util.concurrent.TimeUnit;

/**
 * 先把事件放入pendingEvents，当超出组数量或者超出一定时间后批量提交事件。
 */
public final class AddEventTask implements Runnable {
    public final EventBatcher batcher;
    public final Object event;

    public AddEventTask(EventBatcher batcher, Object event) {
        this.batcher = batcher;
        this.event = event;
    }

    @Override
    public final void run() {
        EventBatcher.getPendingEvents(batcher).add(new EventEntry(event, 0));
        EventBatcher.persistEvents(batcher);
        if (EventBatcher.getPendingEvents(batcher).size() >= EventBatcher.getBatchSize(batcher)) {
            batcher.flush();
        } else if (EventBatcher.getScheduledFlush(batcher).get() == null) {
            EventBatcher.getScheduledFlush(batcher).set(
                    EventBatcher.getExecutor(batcher).schedule(
                            EventBatcher.getFlushRunnable(batcher), 30000, TimeUnit.MILLISECONDS));
        }
    }
}
