package startup

import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore

/**
 * The engine core's load in this process: whether it has loaded, and callbacks told when its load
 * ends (whether it succeeded, and the error's message when it did not).
 */
object StartupLoader {
    fun isLoaded(): Boolean = MetaVerseCore.get().available()

    fun addLoadCallback(callback: (Boolean, String) -> Unit) {
        MetaVerseCore.get().addCallback { event, args ->
            if (event == MVConstant.OUT_AVAILABLE) {
                callback(args?.getOrNull(0) == true, args?.getOrNull(1)?.toString().orEmpty())
            }
            null
        }
    }
}
