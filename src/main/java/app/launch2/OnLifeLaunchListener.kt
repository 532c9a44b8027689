/*
 * Holds one launch listener that is dropped when a bound lifecycle is destroyed. Every callback is
 * delivered through a main-thread Handler, so listener code runs on the UI thread.
 */
package app.launch2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 结合生命周期的启动监听
 */
internal class OnLifeLaunchListener {

    private val listener = AtomicReference<GameLaunchListener?>(null)
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 设置生命周期
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        // Lifecycle observers must be added on the main thread, so callers on other threads defer
        // this to the owner's scope on Dispatchers.Main.
        val action = {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    listener.set(null)
                }
            })
        }
        if (isMainThread()) {
            action()
        } else {
            owner.lifecycleScope.launch(Dispatchers.Main) {
                action()
            }
        }
    }

    fun setListener(newListener: GameLaunchListener) {
        listener.set(newListener)
    }

    fun withListener(block: (GameLaunchListener) -> Unit) {
        // The listener is read when the posted task runs, not when it is posted, so a listener
        // cleared by ON_DESTROY in between is skipped.
        postToMain {
            listener.get()?.let { block(it) }
        }
    }

    private fun postToMain(action: () -> Unit) {
        handler.post {
            action()
        }
    }

    private fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()
}
