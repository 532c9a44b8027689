package bridgecall;

import meta.bridge.MetaVerseBridge;

/** Reports an engine event to the host as a bridge call. */
public class BridgeCallSender {
    public static void send(String action) {
        MetaVerseBridge.emit(action);
    }

    public static void sendWithData(String action, Object data) {
        MetaVerseBridge.emit(action, data);
    }
}
