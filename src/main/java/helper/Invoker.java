package helper;

import com.evrivel.ue4.UENativeFuncs;

import java.util.List;

/**
 * Runs the engine functions the host calls by name (the host's text entry sends the keyboard's
 * text, keys and selection this way).
 */
public class Invoker {
    public Object invoke(String name, List<Object> args) {
        switch (name) {
            case "ex.remote.nativeVirtualKeyboardChanged":
                UENativeFuncs.nativeVirtualKeyboardChanged((String) args.get(0));
                return null;
            case "ex.remote.nativeVirtualKeyboardSendKey":
                UENativeFuncs.nativeVirtualKeyboardSendKey(((Number) args.get(0)).intValue());
                return null;
            case "ex.remote.nativeVirtualKeyboardSendSelection":
                UENativeFuncs.nativeVirtualKeyboardSendSelection(((Number) args.get(0)).intValue(), ((Number) args.get(1)).intValue());
                return null;
            case "ex.remote.nativeVirtualKeyboardShown":
                UENativeFuncs.nativeVirtualKeyboardShown(((Number) args.get(0)).intValue(), ((Number) args.get(1)).intValue(),
                        ((Number) args.get(2)).intValue(), ((Number) args.get(3)).intValue());
                return null;
            case "ex.remote.nativeVirtualKeyboardVisible":
                UENativeFuncs.nativeVirtualKeyboardVisible((Boolean) args.get(0));
                return null;
            default:
                throw new IllegalArgumentException("Unknown engine function: " + name);
        }
    }
}
