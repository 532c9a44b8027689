/*
 * Supplies the reporter instance that callers should use for tracked events.
 */
package analytics.reporter;

public interface ReporterProvider {
    Reporter getReporter();
}
