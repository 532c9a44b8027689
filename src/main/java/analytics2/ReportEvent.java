package analytics2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event of the MW core: its name, title, tag and group. The events are shared
 * definitions, so giving one parameters makes a copy that carries them to report().
 */
public class ReportEvent {
    private final String name;
    private final String title;
    private String tag;
    private String group;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final boolean copy;

    public ReportEvent(String name, String title) {
        this(name, title, false);
    }

    private ReportEvent(String name, String title, boolean copy) {
        this.name = name;
        this.title = title;
        this.copy = copy;
    }

    private ReportEvent withParams() {
        if (copy) return this;
        ReportEvent event = new ReportEvent(name, title, true);
        event.tag = tag;
        event.group = group;
        return event;
    }

    public ReportEvent addTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ReportEvent withTag(String tag) {
        return addTag(tag);
    }

    /** Sets the parameters of a new event of its own (not of a shared definition). */
    public void setData(Map<String, ?> values) {
        if (values != null) params.putAll(values);
    }

    public void setExtra(String extra) {
        params.put("extra", extra);
    }

    public ReportEvent put(String key, Object value) {
        ReportEvent event = withParams();
        event.params.put(key, value);
        return event;
    }

    public ReportEvent param(String key, Object value) {
        return put(key, value);
    }

    public ReportEvent putAll(Map<String, ?> values) {
        ReportEvent event = withParams();
        if (values != null) event.params.putAll(values);
        return event;
    }

    public ReportEvent putParams(Map<String, ?> values) {
        return putAll(values);
    }

    public void report() {
        EventReporter.track(this);
    }

    public void send() {
        report();
    }

    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getTag() { return tag; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public Map<String, Object> getParams() { return params; }
}
