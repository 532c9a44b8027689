/*
 * Links a soft-keyboard helper with a remote service in both directions. Incoming bridge calls are
 * looked up by name in a function map and run against the helper. Keyboard events that the helper
 * reports back are forwarded to the remote service as named host-function calls, with their values
 * packed into argument lists. The instance is registered with the dispatcher through setHost,
 * which calls dispose to release the helper when the host is replaced.
 */
package ue.service.proxy;

import android.os.RemoteException;

import androidx.activity.ComponentActivity;

import com.evrivel.ue4.function.input.INativeVKIFunctionCallback;
import com.evrivel.ue4.function.input.SoftKeyboardHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.HostFunction;
import model.ApiResponse;

public class HostBridge implements BridgeHandler, INativeVKIFunctionCallback {
    private final SoftKeyboardHelper keyboardHelper;
    private final Map<String, HostFunction> handlers = new HashMap<>();

    private final UEServiceProxy remoteService;

    public HostBridge(ComponentActivity activity, UEServiceProxy remoteService) {
        this.remoteService = remoteService;
        // Passing this as the callback sends the helper's keyboard events to the forwarding
        // methods below, tied to the activity's lifecycle.
        this.keyboardHelper = new SoftKeyboardHelper(activity, activity.getLifecycle(), this);
        // These two keys are the only names that handle answers; any other name returns null so
        // the dispatcher tries the next handler.
        this.handlers.put("ex.host.show.vki", args -> showVirtualKeyboard(args));
        this.handlers.put("ex.host.hide.vki", args -> hideVirtualKeyboard(args));
    }

    @Override
    public void nativeVirtualKeyboardChanged(String contents) {
        // A RemoteException is swallowed, so a failed forward drops that one event and never
        // reaches the keyboard helper; all five forwarders behave this way.
        try {
            remoteService.callHostFunction("ex.remote.nativeVirtualKeyboardChanged", Collections.singletonList(contents));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void nativeVirtualKeyboardSendKey(int keyCode) {
        try {
            remoteService.callHostFunction("ex.remote.nativeVirtualKeyboardSendKey", Collections.singletonList(keyCode));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void nativeVirtualKeyboardSendSelection(int start, int end) {
        try {
            remoteService.callHostFunction("ex.remote.nativeVirtualKeyboardSendSelection", Arrays.asList(start, end));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void nativeVirtualKeyboardShown(int left, int top, int right, int bottom) {
        try {
            // Bounds go in a fixed order; for example, left 0, top 800, right 1080, bottom 1920
            // become [0, 800, 1080, 1920].
            remoteService.callHostFunction("ex.remote.nativeVirtualKeyboardShown", Arrays.asList(left, top, right, bottom));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void nativeVirtualKeyboardVisible(boolean visible) {
        try {
            remoteService.callHostFunction("ex.remote.nativeVirtualKeyboardVisible", Collections.singletonList(visible));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public ApiResponse<Boolean, Object> handle(String funcName, List<Object> args) {
        HostFunction handler = handlers.get(funcName);
        if (handler != null) {
            // Success is reported even though both functions return null. This stops the
            // dispatcher's search, and the dispatcher then returns null data.
            return new ApiResponse<>(true, handler.call(args));
        }
        return null;
    }

    public void dispose() {
        keyboardHelper.dispose();
    }


    private Object showVirtualKeyboard(List args) {

        // Expects an Integer at position 0 and Strings at positions 1 and 2; a shorter list throws
        // IndexOutOfBoundsException and other types throw ClassCastException, out through handle.
        keyboardHelper.showVirtualKeyboardInput(
                (Integer) args.get(0),
                (String) args.get(1),
                (String) args.get(2));
        return null;
    }

    private Object hideVirtualKeyboard(List args) {
        keyboardHelper.hideVirtualKeyboardInput();
        return null;
    }
}
