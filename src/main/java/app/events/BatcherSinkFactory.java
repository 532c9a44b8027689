/*
 * Builds an EventBatcher over the given AnalyticsTracker storage with a batch size of 1, starts it
 * and returns it. With a size of 1, AddEventTask's size check passes on every event, so each
 * submission flushes at once.
 */
package app.events;

import com.belrorix.cyvonia.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

import app.checks.ProvidedChecks;
import app.inject.InjectFactory;
import app.kit.AnalyticsTracker;
import app.kit.Failures;

public abstract class BatcherSinkFactory implements InjectFactory {
    public static EventSink createBatcherSink(AnalyticsTracker storage,
                                              ScheduledExecutorService executor,
                                              Object tracker) {
        ActivityLifecycleTracker lifecycleTracker = (ActivityLifecycleTracker) tracker;
        KitType type = Failures.KIT_TYPE;
        EventBatcher batcher = new EventBatcher(
                storage, executor, lifecycleTracker, 1);
        batcher.start();
        return ProvidedChecks.checkProvided(batcher);
    }
}
