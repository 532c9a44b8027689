/*
 * Holds process-wide state for talking to the engine through MetaVerseCore. Two flags gate every
 * outgoing call: whether the core is available and whether the engine reported success. Listener
 * collections are called when those states change or when incoming JSON or events arrive.
 * onEngineReady records the engine result, notifies engine listeners for the current process type,
 * and replays scripts that runScript queued while the engine was down. sendMessage and sendEvent
 * check the same flags, so setCoreAvailable and onEngineReady must run before calls can reach the
 * engine.
 */
package app.bridge

import android.app.Activity
import app.bridge.ProcessResolver.ProcessType
import app.startup2.CoreAvailabilityBuilder
import app.startup2.MessageFilter
import com.meta.lib.mwbiz.bean.bridge.ReceiveMsg
import com.meta.lib.mwbiz.bean.bridge.ResponseMsg
import com.meta.lib.mwbiz.bean.bridge.SendMsg
import com.meta.verse.lib.MetaVerseCore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object MetaVerseBridge {
    private val coreAvailable = AtomicBoolean(false)
    /**
     * Success flag and message from the latest onEngineReady. The success flag is false until that
     * call reports success.
     */
    private val engineState = AtomicReference<Pair<Boolean, String>>(false to "")
    /**
     * Becomes true once onEngineReady has run, even on failure. So it tells whether a result
     * exists, not whether the engine works.
     */
    private val engineReady = AtomicBoolean(false)

    private val engineListeners = mutableListOf<Pair<ProcessType, (Boolean, String) -> Unit>>()
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private val coreAvailabilityListeners = mutableListOf<(Boolean) -> Unit>()
    private val messageListeners = mutableSetOf<(ReceiveMsg) -> Unit>()
    private val activityListeners =
        mutableMapOf<MessageFilter, MutableSet<(Activity) -> Unit>>()

    private var activityFilter: ((Activity) -> Boolean)? = null

    /**
     * Insertion order is kept so replay follows queue order. Queuing an identical name and code
     * pair twice stores it once.
     */
    private val pendingScripts = linkedSetOf<Pair<String, String>>()

    /**
     * Parses each JSON string once and hands the same ReceiveMsg to every listener, under the lock
     * that addMessageListener also takes.
     */
    private val messageDispatcher: (String) -> Unit = { json ->
        synchronized(messageListeners) {
            val message = ReceiveMsg.fromJson(json)
            messageListeners.forEach { it(message) }
        }
    }

    /**
     * eventHandlers is only read when this lambda runs, after the object is initialised, so its
     * later declaration is fine. Every handler receives every event; the id only serves as a
     * replacement key.
     */
    private val eventDispatcher: (String, List<Any?>) -> Unit = { event, args ->
        synchronized(eventHandlers) {
            eventHandlers.values.forEach { it(event, args) }
        }
    }

    private val eventHandlers = mutableMapOf<String, (String, List<Any?>) -> Unit>()

    private val startCallbacks = mutableListOf<() -> Unit>()

    private val jsonListeners = mutableListOf<(String, Map<String, Any?>) -> Unit>()

    /**
     * Returns the live set typed as read-only, so callers see later queue changes.
     */
    fun getPendingScripts(): Set<Pair<String, String>> = pendingScripts

    fun getEventHandlers(): Map<String, (String, List<Any?>) -> Unit> = eventHandlers

    fun getMessageListeners(): Set<(ReceiveMsg) -> Unit> = messageListeners

    /**
     * A listener stored under several matching filters runs once per matching filter.
     */
    fun dispatchActivityListeners(activity: Activity, name: String, packageName: String) {
        activityListeners.forEach { (filter, listeners) ->
            if (filter.matches(name, packageName)) {
                listeners.forEach { it(activity) }
            }
        }
    }

    fun addActivityListener(filter: MessageFilter, listener: (Activity) -> Unit) {
        // The set for a filter is created on first use, so the same listener under one filter is
        // stored once.
        activityListeners.getOrPut(filter) { mutableSetOf() }.add(listener)
    }

    @Synchronized
    fun registerEventHandler(id: String, handler: (String, List<Any?>) -> Unit) {
        synchronized(eventHandlers) {
            // Registering an existing id replaces its earlier handler.
            eventHandlers[id] = handler
        }
    }

    @Synchronized
    fun addMessageListener(listener: (ReceiveMsg) -> Unit) {
        synchronized(messageListeners) {
            messageListeners += listener
        }
    }

    fun addReadyCallback(callback: () -> Unit) {
        readyCallbacks.add(callback)
    }
    fun addJsonListener(listener: (String, Map<String, Any?>) -> Unit) {
        synchronized(jsonListeners) {
            jsonListeners += listener
        }
    }

    @Synchronized
    fun onEngineReady(isSuccess: Boolean, message: String) {
        engineReady.set(true)
        engineState.set(isSuccess to message)
        synchronized(engineListeners) {
            engineListeners.forEach {
                if (it.first == ProcessResolver.getProcessType())
                    it.second.invoke(isSuccess, message)
            }
        }
        // Replay scripts queued while the engine was not available
        synchronized(pendingScripts) {
            // Replay is passed to CoreAvailabilityBuilder along with the current core flag.
            whenCoreAvailable {
                pendingScripts.forEach {
                    // If the engine failed, runScript re-adds a pair that is already present, so
                    // the set does not change during iteration.
                    runScript(it.first, it.second)
                }
                // The queue is cleared only on success, so a failed report keeps scripts for a
                // later onEngineReady.
                if (engineState.get().first) {
                    pendingScripts.clear()
                }
            }
        }
    }

    fun runStartCallbacks() {
        synchronized(startCallbacks) {
            startCallbacks.forEach { it.invoke() }
        }
    }

    fun runReadyCallbacks() {
        readyCallbacks.forEach { it.invoke() }
    }

    fun dispatchJsonEvent(event: String, data: Map<String, Any?>) {
        synchronized(jsonListeners) {
            jsonListeners.forEach { listener -> listener(event, data) }
        }
    }

    fun notifyCoreAvailability(isCoreAvailable: Boolean) {
        coreAvailabilityListeners.forEach { it(isCoreAvailable) }
    }

    fun sendMessage(msg: SendMsg): ResponseMsg {
        return runCatching {
            // Core availability is checked before engine state. Any exception from the bridge call
            // or JSON parsing becomes ResponseMsg.exception.
            if (!coreAvailable.get()) return@runCatching ResponseMsg.coreNotAvailable()
            if (!engineState.get().first) return@runCatching ResponseMsg.engineNotAvailable()
            MetaVerseCore.bridge().callUE(msg.toJson()).let { ResponseMsg.fromJson(it) }
        }.getOrElse { e ->
            ResponseMsg.exception(e)
        }
    }

    fun sendEvent(eventQuitTimeStamp: Long) {
        val message = HostBridgeMessages.buildQuitMessage(eventQuitTimeStamp)
        // Unlike scripts, a quit message sent while the engine is unavailable is only logged and
        // never queued.
        if (engineState.get().first) {
            MetaVerseCore.bridge().invoke(message)
        } else {
            MwLog.log("MW Engine Not Available!!!")
        }
    }

    fun getEventDispatcher(): (String, List<Any?>) -> Unit {
        return eventDispatcher
    }
    fun getMessageDispatcher(): (String) -> Unit {
        return messageDispatcher
    }

    fun isEngineAvailable() = engineState.get().first

    @Synchronized
    fun setCoreAvailable(isAvailable: Boolean) {
        coreAvailable.set(isAvailable)
    }
    fun shouldHandleActivity(activity: Activity): Boolean {
        // With no filter set, no activity is handled.
        return activityFilter?.invoke(activity) ?: false
    }
    @Synchronized
    fun addEngineListener(process: ProcessType, listener: (Boolean, String) -> Unit) {
        synchronized(engineListeners) {
            // A listener for a different process type is dropped without being called.
            if (ProcessResolver.getProcessType() == process) {
                if (engineReady.get()) {
                    // Report the known state now; keep listening only if the engine failed
                    engineState.get().let {
                        listener.invoke(it.first, it.second)
                    }
                    if (engineState.get().first) {
                        return
                    }
                }
                engineListeners += (process to listener)
            }
        }
    }

    fun runScript(registerName: String, scriptCode: String) {
        val message = HostBridgeMessages.buildRegisterMessage(registerName, scriptCode)
        synchronized(pendingScripts) {
            // The check and the queueing share the replay lock, so each script is either sent now
            // or queued before replay reads the set.
            if (engineState.get().first)
                MetaVerseCore.bridge().invoke(message)
            else
                pendingScripts += registerName to scriptCode
        }
    }

    fun whenCoreAvailable(block: () -> Unit): CoreAvailabilityBuilder =
        CoreAvailabilityBuilder(coreAvailable.get())
            .then(block)

    /**
     * A null result means either the core was unavailable or the block itself returned null.
     */
    fun <T> runIfCoreAvailable(block: () -> T): T? {
        return if (coreAvailable.get()) {
            block()
        } else {
            null
        }
    }

    fun setActivityFilter(filter: ((Activity) -> Boolean)?) {
        activityFilter = filter
    }


}
