/*
 * Forwards each event to the wrapped reporter, skipping the call when either the reporter or the
 * event is null.
 */
package analytics.reporter;

import app.tracking2.TrackEvent;

import util.StringUtils;

public class ReportDispatcher {
    public final Reporter reporter;

    public ReportDispatcher(Reporter reporter) {
        this.reporter = reporter;
    }

    public void dispatch(TrackEvent event) {
        if (StringUtils.isNotNull(this.reporter) && StringUtils.isNotNull(event)) {
            this.reporter.report(event);
        }
    }
}
