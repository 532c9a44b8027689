package game

import com.meta.verse.bridge.MetaVerseBridgeImpl
import resume.ResumeDispatcher

/** Brings the running game back to the front through the engine core's resume; nothing before the core has started. */
object GameBackHelper {
    fun backToGame(gameId: String) {
        val holder = MetaVerseBridgeImpl.getInstance().contextHolder ?: return
        ResumeDispatcher.resume(holder, gameId, "")
    }
}
