package bridgecall;

import meta.bridge.MetaVerseBridge;

/** An engine message the MW core does not handle goes on to the host, as it came. */
public class FallbackHandler {
    public static final String OUT_UE_MESSAGE = "OUT_UE_MESSAGE";

    public static String handle(String json) {
        MetaVerseBridge.emit(OUT_UE_MESSAGE, json);
        return "";
    }
}
