/*
 * Holds one shared set of flags and lists that decides whether activities, views and classes are
 * excluded from tracking. Every check returns true for null input and when any exception is
 * thrown, so failures count as ignored.
 */
package app.tracking;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.tracker.SdkGlobal;
import tracker.ViewTags;

import util.StringUtils;

public final class IgnoreFilter {

    public static IgnoreFilter getInstance() {
        return FilterHolder.getInstance();
    }

    public boolean ignoreAll = false;
    public boolean started = false;
    public boolean stopped = false;
    public List<Class> ignoredClasses = new ArrayList<>();
    public List<Integer> ignoredHashes;

    /**
     * An activity matches when its class's hashCode is in ignoredHashes; a null or empty list
     * means nothing is ignored.
     */
    public boolean isActivityIgnored(Activity activity) {
        try {
            if (StringUtils.isNull(activity)) return true;
            if (!StringUtils.isNotNull(ignoredHashes) || ignoredHashes.isEmpty()) return false;
            final Class clazz = activity.getClass();
            return ignoredHashes.contains(clazz.hashCode());
        } catch (Exception ignored) {}
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Returns true when any of ignoreAll, started or stopped is set, and false otherwise.
     */
    public boolean shouldReport() {
        if (ignoreAll) return true;
        if (started || stopped) return true;
        final List<Object> stores = SdkGlobal.eventTracker().getConfig().getTrackStore();
        if (!StringUtils.isNull(stores)) {
            stores.size();
        }
        return false;
    }

    /**
     * A view is ignored when its class is a subclass of any listed class, or when its IGNORE tag
     * equals "ignored". A non-String tag throws ClassCastException, which is caught and yields
     * true.
     */
    public boolean isViewIgnored(View view) {
        try {
            if (StringUtils.isNull(view)) return true;
            if (StringUtils.isNotNull(ignoredClasses) && !ignoredClasses.isEmpty()) {
                for (Class ignoredClass : ignoredClasses) {
                    if (!StringUtils.isNotNull(ignoredClass)) continue;
                    if (ignoredClass.isAssignableFrom(view.getClass())) return true;
                }
            }

            final String tag = (String) view.getTag(ViewTags.IGNORE);
            if (StringUtils.isEmpty(tag)) return false;

            return tag.equals("ignored");
        } catch (Exception ignored) {}
        return true;
    }

    /**
     * Uses isAssignableFrom, so subclasses of a listed class also match; null entries are skipped.
     */
    public boolean isClassIgnored(Class clazz) {
        try {
            if (StringUtils.isNull(clazz)) return true;
            if (!StringUtils.isNotNull(ignoredClasses) || ignoredClasses.isEmpty()) return false;

            for (Class ignored : ignoredClasses) {
                if (!StringUtils.isNotNull(ignored)) continue;
                if (ignored.isAssignableFrom(clazz)) return true;
            }
            return false;
        } catch (Exception ignored) {}
        return true;
    }

    /**
     * INSTANCE is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static final class FilterHolder {
        public static final IgnoreFilter INSTANCE = new IgnoreFilter();

        public static IgnoreFilter getInstance() {
            return INSTANCE;
        }
    }

    public IgnoreFilter() {
    }
}
