/*
 * Base contract with a single method that takes a tracked event for reporting.
 */
package analytics.reporter;

import app.tracking2.TrackEvent;

public abstract class Reporter {
    public abstract void report(TrackEvent event);
}
