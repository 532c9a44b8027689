/*
 * Tracks the most recently started activity through a weak reference. When that same activity
 * stops, it submits each registered batcher's flush task to the shared executor. onActivityStarted
 * sets the reference and onActivityDestroyed clears it, so a stop from an activity that is no
 * longer current triggers nothing. Batchers add themselves through addBatcher, called from
 * EventBatcher.start.
 */
package app.events;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 将Batcher注册到Activity生命周期回调。
 * 每次Activity停止时都通知它们，以便它们可以提交其事件队列。
 */

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so that holding it does not keep a finished activity in memory. It is null until the
     * first start and again after the current activity is destroyed.
     */
    public WeakReference<Activity> currentActivity;
    public final ScheduledExecutorService executor;
    public final ArrayList<EventBatcher> batchers;

    public ActivityLifecycleTracker(ScheduledExecutorService executor) {
        this.executor = executor;
        this.batchers = new ArrayList<EventBatcher>();
    }

    public final void register(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Reference reference = currentActivity;
        if (reference != null && activity == reference.get()) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Reference reference = currentActivity;
        // Only the current activity's stop flushes. If B started after A, A's later stop finds B
        // in the reference and is ignored.
        if (reference != null && activity == reference.get()) {
            Iterator it = batchers.iterator();
            while (it.hasNext()) {
                executor.execute(((EventBatcher) it.next()).getFlushTask());
            }
        }
    }

    public final void addBatcher(EventBatcher eventBatcher) {
        batchers.add(eventBatcher);
    }
}
