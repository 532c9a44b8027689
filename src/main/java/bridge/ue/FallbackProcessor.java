/*
 * Catch-all processor: it accepts any action and hands the raw JSON to FallbackHandler, returning
 * whatever that produces.
 */
package bridge.ue;

import com.meta.verse.bridge.data.ReceiveUEMessage;

import bridgecall.FallbackHandler;

/**
 * 对于未做处理的，进入FallbackHandler
 */
public class FallbackProcessor implements UEMessageProcessor {

    @Override
    public boolean accepts(String action) {
        return true;
    }

    @Override
    public String process(ReceiveUEMessage receiveUEMessage, String jsonMessage) {
        return FallbackHandler.handle(jsonMessage);
    }
}
