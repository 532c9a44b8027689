/*
 * Builds counter and timer OpMetric values. Each is stamped with the current wall-clock time,
 * split into whole seconds and the remaining nanoseconds.
 */
package app.events;

import com.belrorix.cyvonia.metrics.models.CounterMetric;
import com.belrorix.cyvonia.metrics.models.OpMetric;
import com.belrorix.cyvonia.metrics.models.TimerMetric;
import com.belrorix.cyvonia.metrics.models.Timestamp;

import java.util.concurrent.TimeUnit;

public class MetricsFactory {
    /**
     * These are 1000 milliseconds per second and 1,000,000 nanoseconds per millisecond, used to
     * split the clock reading.
     */
    public static final long MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1);
    public static final int NANOS_PER_MILLI = (int) TimeUnit.MILLISECONDS.toNanos(1);

    /**
     * 创建计数类型的{@code OpMetric}。
     */
    public static OpMetric counterMetric(String metricName, long count) {
        return new OpMetric.Builder().counter_metric(new CounterMetric.Builder()
                .name(metricName)
                .count(count)
                .timestamp(timestamp())
                .build()).build();
    }

    /**
     * 创建计时类型的{@code OpMetric}。
     */
    public static OpMetric timerMetric(String name, long count) {
        // The count argument becomes the timer's latency in milliseconds.
        return new OpMetric.Builder().timer_metric(new TimerMetric.Builder()
                .name(name)
                .latency_millis(count)
                .timestamp(timestamp())
                .build()).build();
    }

    private static Timestamp timestamp() {
        // For 5,123 ms this gives 5 seconds and 123 * 1,000,000 = 123,000,000 nanoseconds, so
        // nanos stays below one second.
        long millis = System.currentTimeMillis();
        return new Timestamp.Builder()
                .seconds(millis / MILLIS_PER_SECOND)
                .nanos(((int) (millis % MILLIS_PER_SECOND)) * NANOS_PER_MILLI)
                .build();
    }
}
