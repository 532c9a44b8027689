package analytics2;

import com.meta.verse.lib.Callbacks;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hands the MW core's events and crashes to the host's analytics, once the host has set its
 * invokers; filters may rename an event first.
 */
public class EventReporter {
    public interface EventFilter {
        ReportEvent prefixEvent(ReportEvent rawEvent);
    }

    private static final List<EventFilter> FILTERS = Arrays.asList(new TagPrefixEventFilter());
    private static volatile Callbacks.OnAnalyticsInvoker analyticsInvoker;
    private static volatile Callbacks.OnCrashInvoker crashInvoker;

    public static void setAnalyticsInvoker(Callbacks.OnAnalyticsInvoker invoker) {
        analyticsInvoker = invoker;
    }

    public static void setCrashInvoker(Callbacks.OnCrashInvoker invoker) {
        crashInvoker = invoker;
    }

    public static void track(ReportEvent event) {
        Callbacks.OnAnalyticsInvoker invoker = analyticsInvoker;
        if (invoker == null) return;
        ReportEvent filtered = event;
        for (EventFilter filter : FILTERS) {
            filtered = filter.prefixEvent(filtered);
        }
        invoker.on(filtered.getName(), filtered.getTitle(), new LinkedHashMap<>(event.getParams()));
    }

    public static void trackCrash(String name, String stack) {
        Callbacks.OnCrashInvoker invoker = crashInvoker;
        if (invoker != null) invoker.on(name, stack);
    }
}
