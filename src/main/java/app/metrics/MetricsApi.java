package app.metrics;

import com.belrorix.cyvonia.metrics.models.ServerEventBatch;
import com.belrorix.cyvonia.models.MetricSampleRate;

import u1a9.u52c_2;

import ue41.u37f_2;
import ue41.u784_2;

public interface MetricsApi {
    /**
     * The whole event batch is the single call argument, and the reply is read as
     * MetricSampleRate.
     */
    @u784_2("/v1/sdk/metrics/skate")
    u52c_2<MetricSampleRate> uploadMetrics(@u37f_2 ServerEventBatch batch);
}
