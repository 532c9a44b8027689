package app.engine;

/** The kinds of engine module the host can ask attributes of. */
public enum EngineModuleType {
    TYPE_EMPTY,
    TYPE_UE,
    TYPE_TS;

    /** "ue" or "ts" (any case); anything else is TYPE_EMPTY, meaning the engine as loaded. */
    public static EngineModuleType fromString(String name) {
        if ("ue".equalsIgnoreCase(name)) return TYPE_UE;
        if ("ts".equalsIgnoreCase(name)) return TYPE_TS;
        return TYPE_EMPTY;
    }
}
