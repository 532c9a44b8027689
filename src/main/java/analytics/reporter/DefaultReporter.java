/*
 * Concrete reporter that keeps all inherited behaviour and is tagged with the default type.
 */
package analytics.reporter;

public class DefaultReporter extends AbstractReporter {
    public ReporterType reporterType = ReporterType.REPORTER_TYPE_DEFAULT;
}
