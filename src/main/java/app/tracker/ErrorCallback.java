package app.tracker;

/**
 * 初始化失败回调接口
 */
public interface ErrorCallback {

    /**
     * 初始化失败回调
     *
     * @param errorCode 错误代码：101：没有做预初始化，102：appID为空，103：上下文不可为空
     */
    void onError(int errorCode);
}
