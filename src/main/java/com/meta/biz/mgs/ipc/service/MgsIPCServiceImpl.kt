/*
 * Acts as the binder service that client apps call: they register result callbacks and event
 * listeners under an apiKey, and feature requests arrive through invoke. Three concurrent maps
 * hold the shared state: apiKey to result callback list, apiKey to event listener list, and
 * package name to app info holding that apiKey, so package-based calls resolve the apiKey first. A
 * request runs through MgsIPCApi.handleFeature, whose reply string is parsed into an MgsResult and
 * broadcast on an IO coroutine to every callback under the requesting apiKey. Registration must
 * come before results or events can reach a client; unregister, client binder death,
 * destroyByPackageName and onDestroy drop the entries again.
 */
package com.meta.biz.mgs.ipc.service

import android.os.RemoteCallbackList
import com.meta.biz.mgs.data.model.MgsAppInfo
import com.meta.biz.mgs.ipc.MgsIPCApi
import com.meta.mgsipclib.IMgsIPCCallback
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import com.meta.mgsipclib.IMgsIPCService
import com.meta.mgsipclib.bean.MgsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.ProcessUtils
import util.select
import java.util.concurrent.ConcurrentHashMap

/**
 * A singleton, so every call into the stub shares the three maps below.
 */
object MgsIPCServiceImpl : IMgsIPCService.Stub() {

    private const val TAG = "MgsIPCServiceImpl"

    /**
     * Keyed by apiKey; a list is created on the first registration for a key and holds every
     * result callback registered under it.
     */
    internal val mClientCallbackMap: MutableMap<String, RemoteCallbackList<IMgsIPCCallback>> = ConcurrentHashMap()
    internal val mClientNotifyEventMap: MutableMap<String, RemoteCallbackList<IMgsIPCNotifyEvent>> = ConcurrentHashMap()
    /**
     * Keyed by package name; the stored MgsAppInfo carries the apiKey used to reach the two
     * callback maps.
     */
    internal val appInfoMap: MutableMap<String, MgsAppInfo> = ConcurrentHashMap()

    /**
     * Looks the package up in appInfoMap; if its apiKey is non-empty, both lists for that key are
     * killed and removed with the package entry. Other packages sharing that apiKey keep their app
     * info entries.
     */
    fun destroyByPackageName(packageName: String?) {
        appInfoMap.containsKey(packageName).select(appInfoMap[packageName])?.also { appInfoBean ->
            appInfoBean.apiKey?.also { apiKey ->
                (apiKey.isNotEmpty()).select {
                    val containsKey = mClientCallbackMap.containsKey(appInfoBean.apiKey)
                    val remoteCallbackList = mClientCallbackMap[appInfoBean.apiKey]
                    // kill unregisters every callback in the list and disables it, so any later
                    // register on a leftover reference fails.
                    containsKey.select(remoteCallbackList?.kill())
                    mClientCallbackMap.remove(appInfoBean.apiKey)

                    val eventContainsKey = mClientNotifyEventMap.containsKey(appInfoBean.apiKey)
                    val eventCallbackList = mClientNotifyEventMap[appInfoBean.apiKey]
                    eventContainsKey.select(eventCallbackList?.kill())
                    mClientNotifyEventMap.remove(appInfoBean.apiKey)

                    appInfoMap.remove(packageName)
                }?.invoke()
            }
        }
    }

    /**
     * Handles one feature request from a client; the work moves to a main-dispatcher coroutine so
     * the binder thread returns at once, and any exception thrown inside the launched block is
     * only logged.
     */
    override fun invoke(apiKey: String?, method: String, req: Int, json: String?) {
        loggerD(TAG, "invoke method = $method")
        loggerI(TAG, json)
        MainScope().launch {
            kotlin.runCatching {
                val featureName = method
                val result = MgsResult()
                // The request code is echoed back, e.g. req 7 yields requestCode 7, so the client
                // can match the reply to its request.
                result.requestCode = req
                MgsIPCApi.handleFeature(method, json) {
                    // The reply reaches the client only through parseFeatureResult and the
                    // callbacks registered under this apiKey.
                    parseFeatureResult(result, apiKey, featureName, it)
                }
            }.onFailure {
                loggerE(TAG, it)
            }
        }
    }

    private fun parseFeatureResult(
        result: MgsResult,
        apiKey: String?,
        featureName: String,
        data: String
    ) {
        // Expects a JSON object with code, message and jsonData; a missing key or a non-integer
        // code throws JSONException and nothing is sent. Example:
        // {"code":200,"message":"ok","jsonData":"{}"} fills the result with 200, ok and {}.
        val json = JSONObject(data)
        result.code = json.getInt("code")
        result.message = json.getString("message")
        result.jsonData = json.getString("jsonData")
        notifyCallback(apiKey, featureName, result)
    }

    override fun isSupportFeature(method: String?): Boolean {
        return MgsIPCApi.isSupportFeature(method)
    }

    internal fun notifyCallback(
        apiKey: String?, featureName: String, mgsResult: MgsResult
    ) {
        // Runs on an IO coroutine; if no list exists for the apiKey nothing is sent, and a null
        // apiKey makes the ConcurrentHashMap lookup throw, which is caught and logged.
        MainScope().launch(Dispatchers.IO) {
            kotlin.runCatching {
                loggerI(
                    TAG, "notifyCallback apiKey:$apiKey, featureName:$featureName, result:$mgsResult"
                )
                val remoteCallbackList = mClientCallbackMap[apiKey]
                remoteCallbackList?.apply {
                    // A list allows only one broadcast at a time, so the lock on it serializes
                    // concurrent notifyCallback and notifyAll calls; finishBroadcast in finally
                    // must pair with every beginBroadcast or the next broadcast throws.
                    synchronized(this) {
                        val size: Int = this.beginBroadcast()
                        try {
                            for (i in 0 until size) {
                                // An exception from one client leaves the loop, skips the
                                // remaining clients and is logged by the outer runCatching.
                                this.getBroadcastItem(i).onMgsResult(
                                    apiKey, featureName, mgsResult
                                )
                            }
                        } finally {
                            this.finishBroadcast()
                        }
                    }
                }
            }.onFailure {
                loggerE(TAG, it)
            }
        }
    }

    @Synchronized
    fun notifyEvent(packageName: String, eventName: String, result: String = "") =
        MainScope().launch(Dispatchers.IO) {
            loggerI(
                TAG,
                "notifyEvent packageName:$packageName, eventName:$eventName, result:$result, processName: ${ProcessUtils.processName()}"
            )
            kotlin.runCatching {
                // The package name resolves to its app info, whose apiKey picks the listener list.
                appInfoMap.containsKey(packageName).select(appInfoMap[packageName])
                    ?.also { appInfoBean ->
                        val remoteCallbackList = mClientNotifyEventMap[appInfoBean.apiKey]
                        remoteCallbackList?.apply {
                            //注意这里的同步，Mgs内可能多个线程调用notifyEvent
                            synchronized(this) {
                                val size: Int = beginBroadcast()
                                try {
                                    for (i in 0 until size) {
                                        (getBroadcastItem(i) as IMgsIPCNotifyEvent).onMgsNotifyEvent(
                                            appInfoBean.apiKey, eventName, result
                                        )
                                    }
                                } finally {
                                    finishBroadcast()
                                }
                            }
                        }
                    }
            }.onFailure {
                loggerE(TAG, it)
            }
        }

    /**
     * Sends the same result to each apiKey that has a result list; each key gets its own
     * coroutine, so delivery order across keys is not fixed.
     */
    fun notifyAll(featureName: String, mgsResult: MgsResult) {
        loggerI(TAG, "notifyAll featureName:$featureName, result:$mgsResult")
        mClientCallbackMap.keys.forEach { key->
            notifyCallback(key, featureName, mgsResult)
        }
    }

    fun onDestroy() {
        loggerI(TAG, "onDestroy")
        // Each list is killed before the maps are cleared so its registered binders are released.
        mClientCallbackMap.forEach { (_, u) -> u.kill() }
        mClientCallbackMap.clear()
        mClientNotifyEventMap.forEach { (_, u) -> u.kill() }
        mClientNotifyEventMap.clear()
        appInfoMap.clear()
    }

    /**
     * Nothing is registered without both apiKey and packageName. The work runs on an IO coroutine,
     * so it finishes after this call returns.
     */
    @Synchronized
    override fun registerCallback(
        apiKey: String?, packageName: String?, sdkVer: String?, callback: IMgsIPCCallback?
    ) {
        loggerI(
            TAG,
            "registerCallback apiKey:$apiKey, packageName:$packageName, sdkVer:$${sdkVer}"
        )
        if (apiKey.isNullOrEmpty() || packageName.isNullOrEmpty()) return
        MainScope().launch(Dispatchers.IO) {
            kotlin.runCatching {
                val mapList = mClientCallbackMap[apiKey]
                // A null callback throws here, aborting registration before any map changes; the
                // error is only logged.
                callback!!.asBinder()
                if (mapList == null) {
                    object : RemoteCallbackList<IMgsIPCCallback>() {
                        /**
                         * Runs when a client process dies; the cookie is the apiKey given to
                         * register, so the whole list for that key and every app info with that
                         * apiKey are dropped.
                         */
                        override fun onCallbackDied(callback: IMgsIPCCallback?, cookie: Any?) {
                            super.onCallbackDied(callback, cookie)
                            loggerW(TAG, "on callback died apiKey= $cookie")
                            mClientCallbackMap.remove(cookie)
                            appInfoMap.values.removeAll { it.apiKey == cookie }
                        }
                    }.apply {
                        register(callback, apiKey)
                        mClientCallbackMap[apiKey] = this
                        appInfoMap[packageName] = MgsAppInfo(apiKey, packageName, sdkVer)
                        // Opening and closing a broadcast here only reads the live callback count
                        // for the log line.
                        val size = beginBroadcast()
                        finishBroadcast()
                        loggerD(
                            TAG,
                            "register callback success - size= $size, map size= ${mClientCallbackMap.size}"
                        )
                    }
                } else {
                    // Adds to the existing list, and the package's app info is replaced with this
                    // apiKey and sdkVer.
                    mapList.register(callback, apiKey)
                    appInfoMap[packageName] = MgsAppInfo(apiKey, packageName, sdkVer)
                }
            }.onFailure {
                loggerE(TAG, it)
            }
        }
    }

    /**
     * Mirrors registerCallback for event listeners but writes no app info, so notifyEvent reaches
     * these listeners only once registerCallback has mapped the package to this apiKey.
     */
    @Synchronized
    override fun registerNotifyEvent(apiKey: String?, notifyEvent: IMgsIPCNotifyEvent?) {
        loggerI(TAG, "registerNotifyEvent apiKey:$apiKey")
        if (apiKey.isNullOrEmpty()) return
        MainScope().launch(Dispatchers.IO) {
            kotlin.runCatching {
                notifyEvent!!.asBinder()
                val itemList = mClientNotifyEventMap[apiKey]
                if (itemList == null) {
                    object : RemoteCallbackList<IMgsIPCNotifyEvent>() {
                        override fun onCallbackDied(event: IMgsIPCNotifyEvent?, cookie: Any?) {
                            super.onCallbackDied(event, cookie)
                            loggerW(TAG, "on event died apiKey= $cookie")
                            // Same cleanup as for result callbacks: the whole listener list for
                            // the dead client's apiKey goes, with matching app info.
                            mClientNotifyEventMap.remove(cookie)
                            appInfoMap.values.removeAll { it.apiKey == cookie }
                        }
                    }.apply {
                        register(notifyEvent, apiKey)
                        mClientNotifyEventMap[apiKey] = this
                        val size = beginBroadcast()
                        finishBroadcast()
                        loggerD(
                            TAG,
                            "register NotifyEvent success - size= $size ,map size= ${mClientNotifyEventMap.size}"
                        )
                    }
                } else {
                    itemList.register(notifyEvent, apiKey)
                }
            }.onFailure {
                loggerE(TAG, it)
            }
        }
    }

    /**
     * Both binders are required: a null callback or notifyEvent aborts before either list changes.
     */
    @Synchronized
    override fun unregister(
        apiKey: String?, callback: IMgsIPCCallback?, notifyEvent: IMgsIPCNotifyEvent?
    ) {
        loggerI(TAG, "unregister apiKey:$apiKey")
        MainScope().launch(Dispatchers.IO) {
            kotlin.runCatching {
                callback!!.asBinder()
                notifyEvent!!.asBinder()
                val cb = mClientCallbackMap[apiKey]
                if (cb != null) {
                    // The inner runCatching lets a failure here still fall through to the event
                    // list below.
                    kotlin.runCatching {
                        cb.unregister(callback)
                        // The map entry is dropped after unregistering this one callback, so other
                        // callbacks under the same apiKey stop receiving results too.
                        mClientCallbackMap.remove(apiKey)
                        appInfoMap.values.removeAll { it.apiKey == apiKey }
                        loggerD(TAG, "unregister callback success apiKey:$apiKey")
                    }
                }

                val event = mClientNotifyEventMap[apiKey]
                if (event != null) {
                    kotlin.runCatching {
                        event.unregister(notifyEvent)
                        mClientNotifyEventMap.remove(apiKey)
                        appInfoMap.values.removeAll { it.apiKey == apiKey }
                        loggerD(TAG, "unregister notifyEvent success - apiKey:$apiKey")
                    }
                }
            }.onFailure {
                loggerE(TAG, it)
            }
        }
    }

}
