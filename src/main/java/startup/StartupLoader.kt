package startup

import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The engine core's load in this process: whether it has loaded, and callbacks told when its load
 * ends (whether it succeeded, and the error's message when it did not); each callback is told once.
 */
object StartupLoader {
    fun isLoaded(): Boolean = MetaVerseCore.get().available()

    fun addLoadCallback(callback: (Boolean, String) -> Unit) {
        val told = AtomicBoolean(false)
        MetaVerseCore.get().addCallback { event, args ->
            if (event == MVConstant.OUT_AVAILABLE && told.compareAndSet(false, true)) {
                callback(args?.getOrNull(0) == true, args?.getOrNull(1)?.toString().orEmpty())
            }
            null
        }
    }
}
