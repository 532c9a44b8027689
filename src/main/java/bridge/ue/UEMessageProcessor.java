/*
 * Contract for UE message handlers: accepts filters by action, and process returns the reply.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;

/**
 * UE消息处理者
 */
public interface UEMessageProcessor {
    boolean accepts(String action);

    String process(ReceiveUEMessage receiveUEMessage, String jsonMessage);
}
