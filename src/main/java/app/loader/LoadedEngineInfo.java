package app.loader;

import com.meta.verse.lib.core.MetaVerseCoreImpl;
import com.meta.verse.lib.loader.version.MetaVerseVersion;

import java.util.HashMap;
import java.util.Map;

import app.engine.EngineModuleType;
import app.engine.EngineModuleInfo;

/** Attributes of the engine the MW core loaded, for one module type; null before a load. */
public final class LoadedEngineInfo {
    private LoadedEngineInfo() {
    }

    public static EngineModuleInfo emptyResult() {
        return fromResult(EngineModuleType.TYPE_UE);
    }

    public static EngineModuleInfo fromResult(EngineModuleType type) {
        MetaVerseVersion version = ((MetaVerseCoreImpl) MetaVerseCoreImpl.getInstance()).loadedMetaVerse.get();
        if (version == null) return null;
        Map<String, String> attributes = new HashMap<>();
        attributes.put("version", version.getVersion());
        attributes.put("abi", version.getAbi());
        attributes.put("ms", String.valueOf(version.getMs()));
        attributes.put("type", type.name());
        return new EngineModuleInfo(type, attributes);
    }
}
