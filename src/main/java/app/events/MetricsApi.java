/*
 * Retrofit interface with three POST endpoints: operational metrics, business event batches and
 * story snap views. Each returns a Call<Void>, so callers act only on whether the response
 * succeeded.
 */
package app.events;

import com.belrorix.cyvonia.metrics.models.Metrics;
import com.belrorix.cyvonia.metrics.models.ServerEventBatch;
import com.belrorix.cyvonia.models.SnapKitStorySnapViews;

/**
 * 用于提交事件的API接口。
 */

public interface MetricsApi {

    /**
     * 提交操作统计数据。
     *
     * @param metrics 待提交的统计数据。
     * @return 服务器响应。
     */
    @retrofit2.http.POST("/v1/sdk/metrics/operational")
    retrofit2.Call<Void> postOperationalMetrics(@retrofit2.http.Body Metrics metrics);

    /**
     * 提交业务事件。
     *
     * @param event 待提交的业务事件。
     * @return 服务器响应。
     */
    @retrofit2.http.POST("/v1/sdk/metrics/business")
    retrofit2.Call<Void> postBusinessMetrics(@retrofit2.http.Body ServerEventBatch event);

    /**
     * Sends a batch of story snap views; SnapViewEventStorage.upload calls it.
     */
    @retrofit2.http.POST("/v1/stories/app/view")
    retrofit2.Call<Void> postStorySnapViews(@retrofit2.http.Body SnapKitStorySnapViews views);
}
