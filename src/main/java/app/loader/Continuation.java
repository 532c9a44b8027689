package app.loader;

import com.meta.verse.lib.core.MetaVerseCoreImpl;
import com.meta.verse.lib.loader.version.MetaVerseVersion;

import java.util.HashMap;
import java.util.Map;

import app.engine.ApiResult2;
import app.engine.ViewBinding;

/** Attributes of the engine the MW core loaded, for one module type; null before a load. */
public final class Continuation {
    private Continuation() {
    }

    public static ViewBinding emptyResult() {
        return fromResult(ApiResult2.TYPE_UE);
    }

    public static ViewBinding fromResult(ApiResult2 type) {
        MetaVerseVersion version = ((MetaVerseCoreImpl) MetaVerseCoreImpl.getInstance()).loadedMetaVerse.get();
        if (version == null) return null;
        Map<String, String> attributes = new HashMap<>();
        attributes.put("version", version.getVersion());
        attributes.put("abi", version.getAbi());
        attributes.put("ms", String.valueOf(version.getMs()));
        attributes.put("type", type.name());
        return new ViewBinding(type, attributes);
    }
}
