package app.engine;

import java.util.Map;

/** Attributes of a loaded engine module. */
public class EngineModuleInfo {
    private final EngineModuleType type;
    private final Map<String, String> attributes;

    public EngineModuleInfo(EngineModuleType type, Map<String, String> attributes) {
        this.type = type;
        this.attributes = attributes;
    }

    public EngineModuleType getType() {
        return type;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
