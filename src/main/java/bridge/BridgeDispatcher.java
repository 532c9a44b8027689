/*
 * Routes bridge requests, given as JSON text or already parsed, to the first registered handler
 * whose canHandle accepts the request's action, and returns that handler's string reply. Each
 * entry point logs the request, then funnels into dispatchToHandler; an action no handler accepts
 * yields an empty string.
 */
package bridge;

import com.meta.verse.lib.Callbacks;

import java.util.Arrays;

import app.core2.LogUtils;

import util.CollectionUtils;

public class BridgeDispatcher {

    /**
     * Order matters: the search stops at the first handler that accepts an action.
     */
    public static final BridgeHandler[] handlers = {
            new QuitHandler(),
            new HostRegisterHandler()
    };

    public static String dispatchJson(String json) {
        LogUtils.info("InvokeHandler:", json);
        BridgeInvoke bridgeInvoke = BridgeInvoke.parseSafe(json);
        return dispatchToHandler(bridgeInvoke);
    }

    public static String dispatch(BridgeInvoke bridgeInvoke) {
        LogUtils.info("InvokeHandler:", bridgeInvoke);
        return dispatchToHandler(bridgeInvoke);
    }

    /**
     * The callback runs on the calling thread after dispatch finishes and receives the same string
     * dispatchJson would return.
     */
    public static void dispatchWithCallback(String json, Callbacks.OnInvokeCallBack callBack) {
        LogUtils.info("InvokeHandler:", json);
        BridgeInvoke bridgeInvoke = BridgeInvoke.parseSafe(json);
        String response = dispatchToHandler(bridgeInvoke);
        callBack.on(response);
    }

    public static String dispatchToHandler(BridgeInvoke bridgeInvoke) {
        LogUtils.info("InvokeHandler:", "onProcess", bridgeInvoke);

        BridgeHandler bridgeHandler = CollectionUtils.findFirst(Arrays.asList(handlers),
                handler -> handlesAction(bridgeInvoke, handler));
        if (bridgeHandler != null) {
            return bridgeHandler.handle(bridgeInvoke);
        }
        return "";
    }

    public static boolean handlesAction(BridgeInvoke invoke, BridgeHandler handler) {
        return handler.canHandle(invoke.getAction());
    }
}
