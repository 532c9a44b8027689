package startup

import com.meta.verse.lib.MetaVerseCore

/** Whether the engine core is up and running in this process. */
object StartupState {
    fun isRunning(): Boolean = MetaVerseCore.get().available()
}
