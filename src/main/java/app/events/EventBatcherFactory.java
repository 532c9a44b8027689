/*
 * Builds an EventBatcher that stores and uploads through MetricEventStorage with a batch size of
 * 10. It starts the batcher, which reloads saved events and joins the lifecycle tracker, then
 * returns it. The tracker argument must be an ActivityLifecycleTracker, or the cast fails.
 */
package app.events;

import com.belrorix.cyvonia.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

import app.checks.ProvidedChecks;
import app.inject.InjectFactory;
import app.kit.Failures;
import app.kit.MetricEventStorage;

public abstract class EventBatcherFactory implements InjectFactory {
    public static EventBatcher createEventBatcher(MetricEventStorage storage,
                                                  ScheduledExecutorService executor,
                                                  Object tracker) {
        ActivityLifecycleTracker lifecycleTracker = (ActivityLifecycleTracker) tracker;
        KitType type = Failures.KIT_TYPE;
        EventBatcher batcher = new EventBatcher(
                storage, executor, lifecycleTracker, 10);
        batcher.start();
        return ProvidedChecks.checkProvided(batcher);
    }
}
