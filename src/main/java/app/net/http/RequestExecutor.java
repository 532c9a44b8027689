package app.net.http;

/**
 * 请求执行器接口
 */
public interface RequestExecutor {

    /**
     * 执行请求
     *
     * @param listener 请求监听器
     */
    void execute(RequestListener listener);
}
