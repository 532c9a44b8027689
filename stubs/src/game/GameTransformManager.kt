/*
 * Stand-in for the avatar engine's transform manager (the game engine host does not run here).
 * The engine shows the avatar in one "transform" (scene) at a time; "1" is the one that leaves the
 * editor. This keeps the transform last asked for and tells the registered listeners when it
 * changes, on the main thread, as the engine does once it has switched.
 */
package game

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArraySet

enum class TransformStatus { WaitingToDo, Doing, Done }

data class GameTransform(val transformId: String, val finishOnStartComplete: Boolean)

fun interface TransformListener {
    fun onTransform(transformId: String, finishOnStartComplete: Boolean)
}

fun transformListener(block: (transformId: String, finishOnStartComplete: Boolean) -> Unit): TransformListener =
    TransformListener(block)

object GameTransformManager {
    private val state = MutableStateFlow<GameTransform?>(null)
    val transformFlow: StateFlow<GameTransform?> = state
    private val listeners = CopyOnWriteArraySet<TransformListener>()
    private val main = Handler(Looper.getMainLooper())
    private var statusCallback: (() -> Unit)? = null

    var categoryId: Int = 0
        private set
    var extraData: Any? = null
        private set

    fun setup(categoryId: Int, transformId: String) {
        this.categoryId = categoryId
        if (state.value == null) state.value = GameTransform(transformId, false)
    }

    fun currentTransformId(): String = state.value?.transformId ?: "1"

    fun setStatusCallback(callback: (() -> Unit)?) {
        statusCallback = callback
    }

    fun addListener(listener: TransformListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TransformListener) {
        listeners.remove(listener)
    }

    /** Switches to [transformId]; listeners hear of it only when it differs from the current one. */
    fun transform(transformId: String, finishOnStartComplete: Boolean, callback: (() -> Unit)? = null) {
        val changed = state.value?.transformId != transformId
        state.value = GameTransform(transformId, finishOnStartComplete)
        main.post {
            if (changed) listeners.forEach { it.onTransform(transformId, finishOnStartComplete) }
            statusCallback?.invoke()
            callback?.invoke()
        }
    }

    /** Data the editor passes on to the engine after its first transform. */
    fun sendExtraData(data: Any?) {
        extraData = data
    }
}
