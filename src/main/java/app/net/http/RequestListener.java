package app.net.http;

/**
 * 请求监听器
 */
public interface RequestListener {

    /**
     * 请求成功
     *
     * @param request  请求对象
     * @param response 响应对象
     */
    void onSuccess(HttpRequest request, ApiResponse response);

    /**
     * 请求失败
     *
     * @param request  请求对象
     * @param response 响应对象
     */
    void onFailure(HttpRequest request, ApiResponse response);
}
