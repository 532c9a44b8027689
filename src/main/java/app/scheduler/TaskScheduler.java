/*
 * Runs callables after a delay on one named thread owned by a ScheduledThreadPoolExecutor with a
 * single core thread. schedule wraps each callable and hands it to that executor with a
 * millisecond delay, returning the future so callers can wait on or cancel it.
 */
package app.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {

    public ScheduledThreadPoolExecutor executor;

    public TaskScheduler(String name, boolean core) {
        // A task rejected here, for example after shutdown, reaches the empty handler and is
        // dropped without an exception.
        executor = new ScheduledThreadPoolExecutor(
                1,
                new NamedThreadFactory(name),
                (r, executor) -> {}
        );
        // With core false, the single thread exits after 10 ms idle and is started again on the
        // next schedule call.
        if (!core) {
            executor.setKeepAliveTime(10L, TimeUnit.MILLISECONDS);
            executor.allowCoreThreadTimeOut(true);
        }
    }

    public <V> ScheduledFuture<V> schedule(final Callable<V> callable, long delayMills) {
        return executor.schedule(
                new Callable<V>() {
                    @Override
                    public V call() throws Exception {
                        try {
                            return callable.call();
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                },
                delayMills,
                TimeUnit.MILLISECONDS
        );
    }

}
