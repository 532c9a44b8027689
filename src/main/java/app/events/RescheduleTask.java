/*
 * Runs once from start on the executor. It loads the saved entries, adds them to the pending set
 * and arms a flush one second later. When storage returns null or an empty list, nothing is queued
 * or scheduled.
 */
package app.events;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 当start()方法调用时加载已保存的事件并执行任务调度
 */
public final class RescheduleTask implements Runnable {
    public final EventBatcher batcher;

    public RescheduleTask(EventBatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public final void run() {
        List<EventEntry> persistedEvents = EventBatcher.getStorage(batcher).load();
        if (persistedEvents != null && !persistedEvents.isEmpty()) {
            EventBatcher.getPendingEvents(batcher).addAll(persistedEvents);
            EventBatcher.getScheduledFlush(batcher).set(
                    EventBatcher.getExecutor(batcher).schedule(
                            EventBatcher.getFlushRunnable(batcher), 1000, TimeUnit.MILLISECONDS));
        }
    }
}
