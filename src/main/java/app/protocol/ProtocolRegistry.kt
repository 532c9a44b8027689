/*
 * Keeps a map from action string to listener entries and routes incoming JSON strings to them.
 * dispatchMessage hands the string to MessageRouter, which pulls out action and messageId, then
 * notifyListeners looks up the entries for that action, turns the "data" object into each entry's
 * message class with Gson and calls onMessage. A listener must be registered before a message
 * arrives to see it, and unregister removes entries by listener equality.
 */
package app.protocol

import app.bridge4.MessageBridge
import app.logging.Logger2
import com.meta.biz.ugc.model.IMWMsg
import app.util2.GsonUtil
import com.meta.biz.ugc.model.MWProtocol
import org.json.JSONObject

/**
 * 协议注册中心
 *
 * 根据协议的 action 将消息分发给对应监听器
 */
object ProtocolRegistry {

    // 根据action存储对应的监听器的集合
    private var listenersByAction: HashMap<String, ArrayList<ListenerEntry>>? = HashMap()

    /**
     * 监听器项
     *
     * @property protocol 监听的协议
     * @property messageClass 消息的类
     */
    class ListenerEntry(
        val protocol: ProtocolListener<IMWMsg>,
        val messageClass: Class<IMWMsg>
    )

    fun dispatchMessage(msg: String) {
        MessageRouter.dispatch(msg) { action, messageId, msgJson ->
            notifyListeners(action, messageId, msgJson)
        }
    }

    fun <T : IMWMsg> register(protocol: ProtocolListener<T>, clazz: Class<T>) {
        try {
            // A new list is created for an action not seen before; registering the same listener
            // twice adds two entries, so it is called twice per message.
            val listener = listenersByAction?.get(protocol.protocol.action) ?: ArrayList()
            listener.add(
                ListenerEntry(
                    protocol as ProtocolListener<IMWMsg>,
                    clazz as Class<IMWMsg>
                )
            )
            listenersByAction?.put(protocol.protocol.action, listener)
        } catch (e: Exception) {
            Logger2.e("checkcheck_ugc_protocol, $e")
            throw e
        }
    }

    fun <T : IMWMsg> unregister(protocol: ProtocolListener<T>) {
        val listener = listenersByAction?.get(protocol.protocol.action)
        if (listener != null) {
            // Removes every entry for this listener; an emptied list stays in the map, which
            // notifyListeners treats the same as having no listeners.
            listener.removeAll { it.protocol == protocol }
            listenersByAction?.put(protocol.protocol.action, listener)
        }
    }

    fun notifyListeners(action: String, messageId: Int, msg: String) {
        val listener = listenersByAction?.get(action)
        if (!listener.isNullOrEmpty()) {
            Logger2.i(
                "checkcheck_ugc_protocol, onProtocolCallback action:%s, listener size:%d" +
                        "\nmessage:%s",
                action,
                listener.size,
                msg
            )

        }
        listener?.forEach { listenerEntry ->
            val listenerProtocol = listenerEntry.protocol
            // 解析失败时以 null 消息回调监听器
            val it = run {
                runCatching {
                    // Any exception from here through the Gson steps below is caught, so the
                    // listener receives null instead of the failure propagating.
                    val userData = JSONObject(msg).optJSONObject("data").toString()
                    GsonUtil.gson.fromJson(userData, listenerEntry.messageClass).apply {
                        val rawData = GsonUtil.gsonSafeParseCollection<Map<String, Any?>>(userData)
                        setRawData(rawData ?: linkedMapOf())
                    }
                }
            }.getOrElse {
                Logger2.e("checkcheck_ugc_protocol, it:$it")
                null
            }
            listenerProtocol.onMessage(it, messageId)
        }
    }

    fun sendProtocol(bizProtocol: MWProtocol) {
        MessageBridge.send(bizProtocol)
    }
}
