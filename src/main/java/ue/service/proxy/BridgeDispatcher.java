/*
 * Routes each named bridge call through a list of handlers, in the order they were added, and
 * returns the data of the first one that reports success. If no handler succeeds, or the list is
 * empty, it returns null. Both methods lock on the handler list, so swapping the host never
 * overlaps a dispatch.
 */
package ue.service.proxy;

import com.meta.verse.lib.Callbacks;

import java.util.ArrayList;
import java.util.List;

import model.ApiResponse;

/**
 * 桥接分发器
 */
public class BridgeDispatcher implements Callbacks.OnBridgeAction {

    private final List<BridgeHandler> handlers = new ArrayList<>();
    private HostBridge host;

    @Override
    public Object on(String funcName, List<Object> args) {
        synchronized (handlers) {
            for (BridgeHandler handler : handlers) {
                ApiResponse<Boolean, Object> result = handler.handle(funcName, args);
                // A null response, or a success flag that is anything but Boolean.TRUE, moves on
                // to the next handler.
                if (result != null && Boolean.TRUE.equals(result.success)) {
                    return result.data;
                }
            }
        }
        return null;
    }

    public void setHost(HostBridge host) {
        synchronized (handlers) {
            // The old host is taken out of the list before it is disposed, so a disposed host is
            // never dispatched to.
            if (this.host != null) {
                handlers.remove(this.host);
                this.host.dispose();
            }
            this.host = host;
            if (this.host != null) {
                handlers.add(host);
            }
        }
    }
}
