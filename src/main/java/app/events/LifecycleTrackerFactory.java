/*
 * Creates an ActivityLifecycleTracker that runs flush tasks on the given executor, registers it
 * with the application taken from the context, and returns it. The batchers built by the other
 * factories receive this tracker and add themselves to it.
 */
package app.events;

import android.content.Context;

import com.belrorix.cyvonia.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

import app.checks.ProvidedChecks;
import app.inject.InjectFactory;
import app.kit.Failures;

public abstract class LifecycleTrackerFactory implements InjectFactory {
    public static ActivityLifecycleTracker createLifecycleTracker(Context context,
                                                                  ScheduledExecutorService executor) {
        KitType type = Failures.KIT_TYPE;
        // 监听应用程序生命周期
        ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker(executor);
        // 注册应用程序生命周期
        lifecycleTracker.register(context);
        return ProvidedChecks.checkProvided(lifecycleTracker);
    }
}
