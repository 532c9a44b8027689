/*
 * A non-null successful response claims the call from the dispatcher.
 */
package ue.service.proxy;

import java.util.List;

public interface BridgeHandler {

    model.ApiResponse<Boolean,Object> handle(String funcName, List<Object> args);
}
