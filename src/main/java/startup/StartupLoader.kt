package startup

import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import java.util.concurrent.atomic.AtomicReference

/**
 * The engine core's load in this process: whether it has loaded, and callbacks told when its load
 * ends (whether it succeeded, and the error's message when it did not); each callback is told once.
 */
object StartupLoader {
    fun isLoaded(): Boolean = MetaVerseCore.get().available()

    fun addLoadCallback(callback: (Boolean, String) -> Unit) {
        val pending = AtomicReference(callback)
        MetaVerseCore.get().addCallback { event, args ->
            if (event == MVConstant.OUT_AVAILABLE) {
                pending.getAndSet(null)?.invoke(args?.getOrNull(0) == true, args?.getOrNull(1)?.toString().orEmpty())
            }
            null
        }
    }
}
