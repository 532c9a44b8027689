package app.startup2

import com.meta.verse.lib.MetaVerseCore
import com.meta.verse.lib.core.MetaVerseCoreImpl

/** The engine core's start facts the host's requests carry: the commit of the engine it loaded. */
object StartupInfo {
    fun envParams(): Map<String, Any?> =
        mapOf("engineCommitId" to ((MetaVerseCore.get() as? MetaVerseCoreImpl)?.loadedMetaVerse?.get()?.commitId))
}
