package startup

import com.meta.verse.bridge.MetaVerseBridgeImpl
import engine.ops.UseVersionOp
import engine.params.Params

/**
 * Asks the engine core to use another engine version (its OP_USE_VERSION): the version is fetched
 * and loaded; the callback gets it once loaded, or "" when it could not be (also before the core
 * has started).
 */
object StartupChecker {
    fun checkVersion(version: String, callback: (String) -> Unit) {
        val holder = MetaVerseBridgeImpl.getInstance().contextHolder ?: return callback("")
        UseVersionOp().invoke(holder, Params(listOf(version))) { callback(it) }
    }
}
