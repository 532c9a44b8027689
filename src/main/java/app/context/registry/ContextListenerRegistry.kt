/*
 * Holds the current Context and a set of listeners, attaching each listener to a context whenever
 * one is set or the listener registers while one is held.
 */
package app.context.registry

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextListenerRegistry {
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    var appContext: Context? = null
        private set

    fun attachContext(context: Context) {
        appContext = context
        listeners.forEach { it.attach(context) }
    }

    fun clearContext() {
        // Only the reference is dropped; listeners get no call and stay registered.
        appContext = null
    }

    fun register(api: ContextListener) {
        appContext?.let(api::attach)
        listeners.add(api)
    }

    fun unregister(api: ContextListener) {
        listeners.remove(api)
    }
}
