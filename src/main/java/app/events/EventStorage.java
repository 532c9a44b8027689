package app.events;

import java.util.List;

/**
 * 将埋点事件存储到持久性存储，从持久性存储读取事件,然后上传存储的事件。
 *
 * @param <T> 序列化实体类型
 */

public interface EventStorage<T> {

    /**
     * 保存要上传到本地存储的事件列表。
     *
     * @param events 要保存到本地存储的事件列表
     */
    void save(List<EventEntry> events);

    /**
     * 加载保存在本地设备存储中的事件集合
     *
     * @return 反序列化的事件列表
     */
    List<EventEntry> load();

    /**
     * 上传事件。
     * {@code events} 不空。
     *
     * @param events   要上传的事件
     * @param callback 处理上传事件结果的回调
     */
    void upload(List<T> events, UploadCallback callback);


    /**
     * 上传事件结果的回调接口。
     */
    interface UploadCallback {
        /**
         * 当事件成功上传到服务端时被调用。
         */
        void onSuccess();

        /**
         * 当上传失败且不是网络错误时被调用。
         */
        void onFailure(Error error);

        /**
         * 当网络错误导致上传失败时被调用。这时我们可以重试。
         */
        void onNetworkError();
    }
}
