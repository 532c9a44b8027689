package uebridge;

import java.util.Map;

/** Makes a map fit for the engine: the engine takes no null values, so they become "". */
public final class UEBridgeMaps {
    private UEBridgeMaps() {
    }

    public static void prepare(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() == null) entry.setValue("");
        }
    }
}
