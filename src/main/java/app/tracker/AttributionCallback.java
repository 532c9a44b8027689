package app.tracker;

import org.json.JSONObject;

/**
 * 获取归因信息回调接口
 */
public interface AttributionCallback {

    /**
     * 成功回调
     *
     * @param map 归因信息
     */
    void onSuccess(JSONObject map);

    /**
     * 失败回调
     */
    void onFailure(int errCode);
}
