/*
 * Retrofit service that POSTs an event batch as the request body and returns the server's
 * sample-rate reply as a Call.
 */
package app.metrics;

import com.belrorix.cyvonia.metrics.models.ServerEventBatch;
import com.belrorix.cyvonia.models.MetricSampleRate;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MetricsApi {
    @POST("/v1/sdk/metrics/skate")
    Call<MetricSampleRate> uploadMetrics(@Body ServerEventBatch batch);
}
