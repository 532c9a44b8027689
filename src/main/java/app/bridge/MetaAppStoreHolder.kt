/*
 * Turns Kotlin lambdas into implementations of the Callbacks listener interfaces using
 * java.lang.reflect.Proxy, and holds a Store that answers game requests through MessageSender.
 * Each create function except createMetaVerseCallback pairs one interface with one handler class
 * and passes both to createProxy. That proxy answers hashCode and equals itself and sends every
 * other call to the handler. The handler reads its arguments by position, logs them through MwLog
 * (except the out-bridge handler) and returns the lambda's result as the proxy's result.
 * createMetaVerseCallback builds its proxy directly and dispatches by method name instead.
 */
package app.bridge

import android.app.Activity
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.AndroidCommonResult
import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.verse.lib.Callbacks
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object MetaAppStoreHolder {

    /**
     * Each handler ignores which method was called, so every method of the proxied interface,
     * including the Object method toString, goes to the callback. createProxy answers hashCode
     * and equals itself.
     */
    class AbTestHandler(private val callback: (String, Map<String, Any>) -> String) : (Any?, Method?, Array<Any?>?) -> Any? {
        /**
         * Each cast sits inside runCatching. A missing, null or non-String first argument gives
         * location "", and a missing or non-Map second argument gives an empty map. The Map cast
         * checks only that the value is a Map, not its key and value types. The String the lambda
         * returns becomes the proxy's return value.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            val location = runCatching { args?.get(0) as String }.getOrDefault("")
            val config = runCatching { args?.get(1) as Map<String, Any> }.getOrDefault(emptyMap())
            MwLog.log("ProxyCallback ABTest $location $config")
            return callback(location, config)
        }
    }

    class ActivityLifeHandler(private val callback: (Activity, String, String) -> Any?) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            // The Activity has no default: getOrThrow rethrows the failed cast. A call whose first
            // argument is not an Activity throws out of the proxy, and the lambda never runs.
            val activity = runCatching { args?.get(0) as Activity }.getOrThrow()
            val label = runCatching { args?.get(1) as String }.getOrDefault("")
            val state = runCatching { args?.get(2) as String }.getOrDefault("")
            MwLog.log("ProxyCallback ActivityLifeCallback $label $state $activity")
            return callback(activity, label, state)
        }
    }

    class AnalyticsHandler(private val callback: (String, String, Map<String, Any>) -> Any?) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            // Each argument falls back on its own. A call carrying only a category still reaches
            // the lambda, with type "" and an empty map.
            val category = runCatching { args?.get(0) as String }.getOrDefault("")
            val type = runCatching { args?.get(1) as String }.getOrDefault("")
            val data = runCatching { args?.get(2) as Map<String, Any> }.getOrDefault(emptyMap())
            MwLog.log("ProxyCallback Analytics $category $type $data")
            return callback(category, type, data)
        }
    }

    class CrashHandler(private val callback: (String, String) -> Any?) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            // Argument 0 is the type and argument 1 the message. Either one, if missing or not a
            // String, becomes "".
            val type = runCatching { args?.get(0) as String }.getOrDefault("")
            val message = runCatching { args?.get(1) as String }.getOrDefault("")
            MwLog.log("ProxyCallback Crash $type $message")
            return callback(type, message)
        }
    }

    class CrashListHandler(private val callback: (String, List<Any>) -> Any?) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            // The cast checks only that the value is a List, so its elements reach the lambda
            // unchecked. createBridgeAction also uses this handler.
            val type = runCatching { args?.get(0) as String }.getOrDefault("")
            val data = runCatching { args?.get(1) as List<Any> }.getOrDefault(emptyList())
            MwLog.log("ProxyCallback Crash $type $data")
            return callback(type, data)
        }
    }

    class InBridgeHandler(private val callback: (String, List<Any>) -> Any?) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            val action = runCatching { args?.get(0) as String }.getOrDefault("")
            // Generics are erased, so the List<String> cast passes for any List. The lambda, typed
            // for List<Any>, receives the elements as they came.
            val actionArgs = runCatching { args?.get(1) as List<String> }.getOrDefault(emptyList())
            MwLog.log("ProxyCallback OnInBridge $action $actionArgs")
            return callback(action, actionArgs)
        }
    }

    class OutBridgeHandler(private val callback: (String, List<Any>) -> Unit) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            val action = runCatching { args?.get(0) as String }.getOrDefault("")
            val actionArgs = runCatching { args?.get(1) as List<Any> }.getOrDefault(emptyList())
            // Nothing is logged here. The lambda returns Unit, so the proxy hands back Unit as the
            // call's result.
            return callback(action, actionArgs)
        }
    }

    class UnhandledErrorHandler(private val callback: (String) -> Any?) : (Any?, Method?, Array<Any?>?) -> Any? {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
            // Only argument 0 is read; any further arguments are ignored.
            val message = runCatching { args?.get(0) as String }.getOrDefault("")
            MwLog.log("ProxyCallback OnUECall $message")
            return callback(message)
        }
    }

    /**
     * The handler's return value becomes the proxy call's result. Under Proxy rules, a null result
     * for an interface method that returns a primitive makes the call throw NullPointerException.
     */
    fun <T : Any> createProxy(type: Class<T>, callback: (Any?, Method?, Array<Any?>?) -> Any?): T {
        // Proxy.newProxyInstance requires type to be an interface visible from this object's class
        // loader, or it throws IllegalArgumentException. The cast to T is unchecked.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf<Class<*>>(type)) { proxy, method, args ->
            when {
                // Identity hash and reference equality keep a proxy usable as a set element or map
                // key, and a proxy equals only itself. Checking declaringClass as well as the name
                // limits this to the Object methods.
                method.declaringClass == Any::class.java && method.name == "hashCode" -> System.identityHashCode(proxy)
                method.declaringClass == Any::class.java && method.name == "equals" -> proxy === args?.get(0)
                else -> callback.invoke(proxy, method, args)
            }
        } as T
    }

    fun createAbTestInvoker(callback: (String, Map<String, Any>) -> String): Callbacks.OnAbTestInvoker {
        // This is the one invoker whose lambda must return a String, which goes back to the
        // interface's caller.
        return createProxy(Callbacks.OnAbTestInvoker::class.java, AbTestHandler(callback))
    }

    fun createActivityLifeCallback(callback: (Activity, String, String) -> Any?): Callbacks.OnActivityLifeCallback {
        return createProxy(Callbacks.OnActivityLifeCallback::class.java, ActivityLifeHandler(callback))
    }

    fun createAnalyticsInvoker(callback: (String, String, Map<String, Any>) -> Any?): Callbacks.OnAnalyticsInvoker {
        return createProxy(Callbacks.OnAnalyticsInvoker::class.java, AnalyticsHandler(callback))
    }

    fun createBridgeAction(callback: (String, List<Any>) -> Any?): Callbacks.OnBridgeAction {
        // Bridge actions reuse CrashListHandler, so their calls are logged under "ProxyCallback
        // Crash".
        return createProxy(Callbacks.OnBridgeAction::class.java, CrashListHandler(callback))
    }

    fun createCrashInvoker(callback: (String, String) -> Any?): Callbacks.OnCrashInvoker {
        return createProxy(Callbacks.OnCrashInvoker::class.java, CrashHandler(callback))
    }

    fun createHostInteractionCall(callback: (String) -> Any?): Callbacks.OnHostInteractionCall {
        // Host interaction calls go through UnhandledErrorHandler, which passes only the first
        // argument, as a String, to the lambda.
        return createProxy(Callbacks.OnHostInteractionCall::class.java, UnhandledErrorHandler(callback))
    }

    fun createInBridgeCall(callback: (String, List<Any>) -> Any?): Callbacks.OnInBridgeCall {
        return createProxy(Callbacks.OnInBridgeCall::class.java, InBridgeHandler(callback))
    }

    fun createOutBridgeCall(callback: (String, List<Any>) -> Unit): Callbacks.OnOutBridgeCall {
        return createProxy(Callbacks.OnOutBridgeCall::class.java, OutBridgeHandler(callback))
    }

    fun createMetaVerseCallback(callback: (String, List<Any>?) -> Any?): Callbacks.OnMetaVerseCallback {
        return Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf<Class<*>>(Callbacks.OnMetaVerseCallback::class.java),
        ) { _, method, args ->
            if (method.name.equals("onCall", ignoreCase = true)) {
                // Unlike in the handler classes, this cast has no fallback: a call with no
                // arguments or a non-String first argument throws out of the proxy. The safe cast
                // below, by contrast, turns a non-List second argument into null.
                val action = args[0] as String
                val actionArgs = args[1] as? List<Any>
                callback(action, actionArgs)
            } else {
                // Any other method is invoked on the callback object itself
                method.invoke(callback, *(args ?: emptyArray()))
            }
        } as Callbacks.OnMetaVerseCallback
    }

    /** Answers the running game's requests that a page of the app served. */
    val store = Store()

    /**
     * Store keeps no fields, so each call builds its message from its arguments alone.
     */
    class Store {
        /** The web page the game asked for (its messageId) is closed: the game gets its answer. */
        fun onGameWebClosed(gameId: String, messageId: Int, url: String) {
            // messageId ties the result to the game's request. The payload names the show-webview
            // feature and the game, and carries the closed page's url under the key "url".
            MessageSender.buildMessage(
                BridgeActionProtocols.BRIDGE_GAME_FEATURE_RESULT, messageId,
                AndroidCommonResult(GameCommonFeature.FEATURE_SHOW_WEBVIEW, gameId, hashMapOf("url" to url)).getDataMapPackedResult()
            )
        }
    }
}
