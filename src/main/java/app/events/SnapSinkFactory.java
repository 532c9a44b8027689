/*
 * Builds an EventBatcher with MyPlayedGameDao as its storage and a batch size of 10, starts it and
 * returns it as an EventSink. Reaching ten pending events flushes at once; otherwise the 30-second
 * timer does.
 */
package app.events;

import com.belrorix.cyvonia.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

import app.checks.ProvidedChecks;
import app.inject.InjectFactory;
import app.kit.Failures;
import app.kit.MyPlayedGameDao;

public abstract class SnapSinkFactory implements InjectFactory {
    public static EventSink createSnapSink(MyPlayedGameDao storage,
                                           ScheduledExecutorService executor,
                                           Object tracker) {
        ActivityLifecycleTracker lifecycleTracker = (ActivityLifecycleTracker) tracker;
        KitType type = Failures.KIT_TYPE;
        EventBatcher batcher =
                new EventBatcher(storage, executor, lifecycleTracker, 10);
        batcher.start();
        return ProvidedChecks.checkProvided(batcher);
    }
}
