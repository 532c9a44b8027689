package app.bridge3;

import com.meta.verse.bridge.data.ReceiveUEMessage;

/**
 * 处理来自Unreal的消息。
 */
public interface UeMessageListener {

    /**
     * 当Unreal发出消息时回调。
     *
     * @param msgRaw  消息的原始JSON字符串。
     * @param message 消息实体。
     */
    void onMessage(String msgRaw, ReceiveUEMessage message);
}
