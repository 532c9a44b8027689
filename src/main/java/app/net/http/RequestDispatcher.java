/*
 * Creates loaders for requests and routes finished results to a RequestListener, calling exactly
 * one of onSuccess or onFailure per dispatch. Routing runs on whichever thread calls it; for
 * HttpLoader that is a ThreadPool thread.
 */
package app.net.http;

/**
 * 请求分发器
 */
public class RequestDispatcher {

    /**
     * 检查请求是否为空
     */
    public static void checkRequest(HttpRequest request) {
        // Fails fast on the caller's thread, before any work is queued.
        if (request == null) {
            throw new IllegalArgumentException("The request argument is null");
        }
    }

    /**
     * 创建加载器
     */
    public static RequestExecutor createLoader(HttpRequest request) {
        checkRequest(request);
        return new HttpLoader(request);
    }

    /**
     * 分发结果
     */
    public static void dispatchResult(HttpRequest request, ApiResponse response, RequestListener listener) {
        // A null response is reported through onFailure with code -1 and an error message.
        if (response == null) {
            notifyNullResponse(request, listener);
            return;
        }

        // Example: code 204 goes to onSuccess, while code 101 goes to onFailure with the response
        // unchanged.
        if (response.isSuccess()) {
            notifySuccess(request, response, listener);
        } else {
            notifyFailure(request, response, listener);
        }
    }

    /**
     * 通知成功
     */
    public static void notifySuccess(HttpRequest request, ApiResponse response, RequestListener listener) {
        listener.onSuccess(request, response);
    }

    /**
     * 通知空响应
     */
    public static void notifyNullResponse(HttpRequest request, RequestListener listener) {
        listener.onFailure(request, ApiResponse.nullResponse());
    }

    /**
     * 通知失败
     */
    public static void notifyFailure(HttpRequest request, ApiResponse response, RequestListener listener) {
        listener.onFailure(request, response);
    }
}
