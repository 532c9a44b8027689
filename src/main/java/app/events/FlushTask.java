/*
 * Runnable that calls flush on its batcher, so a flush can be scheduled or executed later.
 */
package app.events;

/**
 * 调用flush()方法的任务
 */
public final class FlushTask implements Runnable {
    public final EventBatcher batcher;

    public FlushTask(EventBatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public final void run() {
        batcher.flush();
    }
}
