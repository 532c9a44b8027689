/*
 * Keeps at most one current DownloadTask plus a map of tasks keyed by id, and chooses among them
 * with selectBest(). startTask() registers a task. If the pick is already current, it passes the
 * pick's downloader to the current one; otherwise it interrupts and re-parks the old current and
 * installs the pick. stopTask() drops a task, and if it was current, clears current and builds and
 * starts a new downloader from the best remaining task's builder. Tasks are matched by taskId, not
 * by object identity.
 */
package download;

import java.util.HashMap;
import java.util.Map;

import app.logging.Logger2;

public class ProxyManager implements api.ProxyController {
    /**
     * A value of 2 selects the weighted-size rule in selectBest(). Any other value, including this
     * default, selects by priority.
     */
    public volatile int strategy = 1;
    public volatile DownloadTask current = null;
    /**
     * A HashMap is not thread-safe; every method here that touches it is synchronized.
     */
    public final Map<String, DownloadTask> pending = new HashMap<>();

    @Override
    public boolean matchesCurrent(String id) {
        if (current == null) {
            return false;
        }
        return current.taskId.equals(id);
    }

    public final void notifyStarted(DownloadTask task) {
    }

    public final void notifyStopped(DownloadTask task) {
    }

    public synchronized boolean startTask(DownloadTask task) {
        Logger2.info("<h4xd6d> onStartTask %s", task.taskId);

        pending.put(task.taskId, task);

        // The pick may differ from the task just passed in, and the passed task stays in pending
        // either way.
        task = selectBest(task);
        if (isCurrent(task)) {
            // When the pick is already current, current.downloader.replaceCallbacks is called with
            // the pick's downloader (nothing happens when they are the same object), and no
            // restart occurs.
            task.transferTo(current);
            Logger2.info("<h4xd6d> it is current proxy");
            return false;
        }
        if (current != null) {
            Logger2.info("<h4xd6d> stop and put proxy %s", current.taskId);
            // The displaced task is interrupted, flagged inactive and put back in pending, so it
            // can be picked again later.
            current.downloader.interruptAll();
            current.active = false;
            pending.put(current.taskId, current);
        }
        // The new current also stays in pending.
        current = task;
        current.transferTo(current);
        notifyStarted(current);
        return true;
    }

    public synchronized boolean stopTask(DownloadTask task) {
        try {
            Logger2.info("<h4xd6d> before %s", pending.keySet());
            // The task is removed from pending whether or not it is current.
            if (pending.containsKey(task.taskId)) {
                Logger2.info("<h4xd6d> remove from pre %s", task.taskId);
                pending.remove(task.taskId);
            }
            Logger2.info("<h4xd6d> onStopTask " + task.taskId);
            notifyStopped(task);
            if (!isCurrent(task)) {
                Logger2.info("<h4xd6d> it is not current, just ignore %s current is %s", task.taskId, current == null ? "null" : current.taskId);
                return false;
            }
            // Current is left null here; starting the next task below does not assign it.
            current = null;
            if (pending == null || pending.size() == 0) {
                return false;
            }
            task = selectBest(null);
            if (task == null) {
                return false;
            }
            try {
                // Builds a fresh downloader from the picked task's builder instead of reusing its
                // old one. Any failure is printed and reported as false.
                task.builder.build().start();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } finally {
            Logger2.info("<h4xd6d> after %s", pending.keySet());
        }
    }

    /**
     * Picks the pending task that should become current.
     *
     * @param next candidate task, added to the pending tasks
     */
    public final synchronized DownloadTask selectBest(DownloadTask next) {
        // Adding next first means it also takes part in the scan below and wins ties.
        if (next != null) {
            pending.put(next.taskId, next);
        }
        for (DownloadTask _next : pending.values()) {
            boolean replaceCurrent;
            // strategy 2 prefers the least remaining size, any other value the highest priority
            if (strategy != 2) {
                // The strict greater-than keeps the earlier candidate when priorities are equal.
                // With next null, the first entry visited wins ties, and HashMap iteration order
                // is unspecified.
                replaceCurrent = next == null || _next.priority > next.priority;
            } else {
                if (next != null) {
                    // Each factor is max(speed, minProgress) / 1000, clamped to [0, 100], and each
                    // totalSize is weighted by (100 - factor). For example, sizes 1000 and 800
                    // with factors 50 and 0 give 50000 and 80000, so the 1000-byte task wins.
                    float prop1 = Math.max(_next.downloader.speedMeter.speed(), _next.downloader.minProgress.get()) * 1f / 1000;
                    float prop2 = Math.max(next.downloader.speedMeter.speed(), next.downloader.minProgress.get()) * 1f / 1000;

                    prop1 = prop1 > 100 ? 100 : prop1;
                    prop1 = prop1 < 0 ? 0 : prop1;

                    prop2 = prop2 > 100 ? 100 : prop2;
                    prop2 = prop2 < 0 ? 0 : prop2;

                    replaceCurrent = _next.totalSize * (100 - prop1) < next.totalSize * (100 - prop2);
                } else {
                    replaceCurrent = true;
                }
            }
            if (replaceCurrent) {
                next = _next;
            }
        }
        Logger2.info("<h4xd6d> final rebuild using %s", next);
        if (next != null) {
            Logger2.info("<h4xd6d> using rebuild start %s", next.taskId);
        }
        return next;
    }

    @Override
    public synchronized void stopIfCurrent(String id) {
        if (!matchesCurrent(id)) {
            return;
        }
        // Interrupts the downloader but leaves current and pending unchanged.
        current.downloader.interruptAll();
    }

    /**
     * The task must not be null; a null task throws NullPointerException whenever current is set.
     */
    public boolean isCurrent(DownloadTask task) {
        if (current == null) {
            return false;
        }
        return current.taskId.equals(task.taskId);
    }
}
