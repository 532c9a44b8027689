package host;

import com.meta.verse.lib.core.MetaVerseCoreImpl;
import com.meta.verse.lib.loader.version.MetaVerseVersion;

import app.context.ContextHolder;

/** The engine version this process has loaded, the base a patch is applied to. */
public class EngineStore {

    /** The loaded version, or MetaVerseVersion.EMPTY before any engine has loaded. */
    public static MetaVerseVersion getCurrentInfo(ContextHolder context) {
        MetaVerseVersion loaded = ((MetaVerseCoreImpl) MetaVerseCoreImpl.instance).loadedMetaVerse.get();
        return loaded != null ? loaded : MetaVerseVersion.EMPTY;
    }
}
