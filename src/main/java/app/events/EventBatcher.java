/*
 * Queues events in memory, mirrors them to EventStorage and uploads them in batches. submit and
 * start only post tasks to the executor. AddEventTask, RescheduleTask, FlushTask and the upload
 * result tasks then read and change the two event sets and scheduledFlush through the static
 * accessors. An entry moves from pendingEvents to inFlightEvents when flush uploads it.
 * UploadResultCallback later removes it, requeues it or restores it, depending on the outcome.
 */
package app.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 批量收集事件，在Activity停止、达到预设的批量大小或超时后提交。
 * 所有操作都通过构造时传入的执行器执行。
 */
public final class EventBatcher<T> implements EventSink<T> {

    public final ScheduledExecutorService executor;
    public final EventStorage storage;
    /**
     * Events waiting for the next flush, kept in insertion order.
     */
    public final LinkedHashSet<EventEntry> pendingEvents = new LinkedHashSet<>();
    /**
     * Events handed to upload whose result has not yet arrived. persistEvents saves them along
     * with the pending ones, so they survive a restart in the middle of an upload.
     */
    public final LinkedHashSet<EventEntry> inFlightEvents = new LinkedHashSet<>();
    /**
     * Holds the Future of the armed delayed flush, or null when none is armed. AddEventTask arms a
     * new one only while this is null.
     */
    public final AtomicReference scheduledFlush = new AtomicReference();
    public final int batchSize;

    public final ActivityLifecycleTracker lifecycleTracker;

    public final Runnable flushTask = new FlushTask(this);

    /**
     * 创建新的事件批量管理器。
     *
     * @param storage           事件存储实例。
     * @param executor          事件处理调度程序。
     * @param batchSize         批量处理的事件数。 这个数字应该>= 1。
     * @param lifecycleTracker  Activity生命周期跟踪器。
     */
    public EventBatcher(EventStorage storage, ScheduledExecutorService executor, ActivityLifecycleTracker lifecycleTracker, int batchSize) {
        this.storage = storage;
        this.executor = executor;
        this.batchSize = batchSize;
        this.lifecycleTracker = lifecycleTracker;
    }

    /**
     * 启动批量管理器：加载已保存的事件并注册到生命周期跟踪器。
     */
    public final void start() {
        executor.execute(new RescheduleTask(this));
        lifecycleTracker.addBatcher(this);
    }

    /**
     * 将一个事件添加到待处理事件列表中并且调度Batch来处理所有待处理事件
     *
     * @param event 事件
     */
    @Override
    public final void submit(T event) {
        executor.execute(new AddEventTask(this, event));
    }

    /**
     * 取消已调度的提交，并上传所有待处理事件。
     */
    public final void flush() {
        // Clearing the slot first lets the next added event arm a fresh timer. cancel(false) does
        // not interrupt a flush that is already running.
        Future future = (Future) scheduledFlush.getAndSet(null);
        if (future != null) {
            future.cancel(false);
        }
        if (!pendingEvents.isEmpty()) {
            // The batch is copied out so the set can be cleared. The callback keeps this same list
            // to find these entries when the result arrives.
            final ArrayList sentEvents = new ArrayList(pendingEvents);
            pendingEvents.clear();
            inFlightEvents.addAll(sentEvents);
            EventStorage eventStorage = storage;
            ArrayList arrayList = new ArrayList(sentEvents.size());
            Iterator it = sentEvents.iterator();
            while (it.hasNext()) {
                // Only the event bodies are uploaded; the retry counts stay in the local entries.
                arrayList.add(((EventEntry) it.next()).getEvent());
            }
            eventStorage.upload(arrayList, new UploadResultCallback(this, sentEvents));
        }
    }

    /**
     * Get scheduled flush
     */
    public static AtomicReference getScheduledFlush(EventBatcher eventBatcher) {
        return eventBatcher.scheduledFlush;
    }

    /**
     * 持久化pendingEvents与inFlightEvents
     */

    public static void persistEvents(EventBatcher batcher) {
        ArrayList events = new ArrayList(batcher.pendingEvents);
        events.addAll(batcher.inFlightEvents);
        batcher.storage.save(events);
    }

    /**
     * Get storage
     */
    public static EventStorage getStorage(EventBatcher eventBatcher) {
        return eventBatcher.storage;
    }

    /**
     * Get pending
     */
    public static LinkedHashSet getPendingEvents(EventBatcher eventBatcher) {
        return eventBatcher.pendingEvents;
    }

    /**
     * Get flush runnable
     */
    public static Runnable getFlushRunnable(EventBatcher eventBatcher) {
        return eventBatcher.flushTask;
    }

    /**
     * Get executor
     */
    public static ScheduledExecutorService getExecutor(EventBatcher eventBatcher) {
        return eventBatcher.executor;
    }

    /**
     * Get in flight
     */
    public static LinkedHashSet getInFlightEvents(EventBatcher eventBatcher) {
        return eventBatcher.inFlightEvents;
    }


    /**
     * Get batch size
     */
    public static int getBatchSize(EventBatcher eventBatcher) {
        return eventBatcher.batchSize;
    }

    /**
     * 返回提交待处理事件的任务。
     *
     * @return 提交任务。
     */
    public final Runnable getFlushTask() {
        return flushTask;
    }

}
