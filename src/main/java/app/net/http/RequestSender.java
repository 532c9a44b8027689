/*
 * A process-wide entry point that checks connectivity and then hands the request to a new
 * HttpLoader.
 */
package app.net.http;

import app.tracker.SdkGlobal;
import app.util.NetworkUtils2;

/**
 * 请求发送器
 */
public class RequestSender {

    public static volatile RequestSender instance;

    /**
     * 获取单例实例
     */
    public static RequestSender getInstance() {
        // Double-checked locking; volatile on instance makes the fully built object visible to
        // other threads.
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    /**
     * 发送请求
     */
    public boolean send(HttpRequest request, RequestListener listener) {
        // With no network, false is returned and the listener is never called; true only means the
        // request was queued.
        if (!NetworkUtils2.isNetworkAvailable(SdkGlobal.accountStore().getContext())) {
            return false;
        }

        RequestDispatcher.createLoader(request).execute(listener);
        return true;
    }
}
