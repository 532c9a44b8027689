/*
 * An IOException for an HTTP status of 300 or more, thrown by HttpLoader.loadResponse.
 */
package app.net.http;

import java.io.IOException;

import app.tracker.SdkGlobal;

/**
 * 响应异常
 */
public class ResponseException extends IOException {

    public String detail;

    /**
     * 构造方法
     */
    public ResponseException(String errorMessage, int httpCode, boolean hasNet) {
        super(errorMessage);

        // Outside debug mode, detail stays null and nothing is logged; HttpLoader passes that
        // detail on as the failure message.
        if (!SdkGlobal.accountStore().isDebugMode()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("ErrorMessage = ").append(errorMessage).append("\n");
        sb.append("ErrorHttpCode = ").append(httpCode).append("\n");
        sb.append("IsHasNet = ").append("\n");
        sb.append(hasNet);

        detail = sb.toString();
        SdkGlobal.accountStore().getNetworkClient().logInfo("SolarEngineSDK.SeResponseException",
                "SeResponseException -------- " + sb.toString());
    }

    /**
     * 获取详情
     */
    public String getDetail() {
        return detail;
    }
}
