/*
 * Routes raw command messages to typed listeners. onReceived hands each non-null string to a
 * coroutine, and deliverCmdMessage reads its "type" field. It then picks the analyzer registered
 * for that type and parses the whole JSON into that analyzer's model class. Listeners are stored
 * by reflected Type, and the analyzer's classType is the key used to find them, so a listener
 * added with addMessageListener<CMDUnitDestroy> receives every "unit_destroy" message. The
 * listener map is shared with the delivery coroutine and is touched only under its own lock.
 */
package com.meta.biz.mgs.data.register

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.ICommandMessageListener
import com.meta.biz.mgs.data.model.CMDDataUnitInfoUpdate
import com.meta.biz.mgs.data.model.CMDDataUnitMemberListSync
import com.meta.biz.mgs.data.model.CMDDataUnitMemberUpdate
import com.meta.biz.mgs.data.model.CMDUnitDestroy
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2
import util.StringUtils
import java.lang.reflect.Type

@OptIn(DelicateCoroutinesApi::class)
object CommandMessageRegister : ICommandMessageListener {

    /**
     * Maps a message's "type" string to its parser; a type missing here is logged and dropped
     * before any listener is looked up.
     */
    private val analyzers = mutableMapOf<String, IMessageAnalyzer<*>>(
        "unit_member_update" to jsonAnalyzer<CMDDataUnitMemberUpdate>(),
        "unit_member_sync" to jsonAnalyzer<CMDDataUnitMemberListSync>(),
        "unit_destroy" to jsonAnalyzer<CMDUnitDestroy>(),
        "unit_info_update" to jsonAnalyzer<CMDDataUnitInfoUpdate>()
    )

    /**
     * Keyed by the Type built by getTypeToken, so a listener is reached only when its registration
     * Type equals an analyzer's classType; each list is called in the order listeners were added.
     */
    private val commandMessageListeners = LinkedHashMap<Type, MutableList<(Any) -> Unit>>()

    private suspend fun deliverCmdMessage(json: String) {
        val element = try {
            GsonProvider.gson.fromJson(json, JsonElement::class.java)
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
        // Malformed JSON or a non-object root such as an array leaves jObject null, which falls
        // through to the empty-type warning below.
        val jObject = element?.takeIf { it.isJsonObject }?.asJsonObject

        val type = try {
            jObject?.get("type")?.asString
        } catch (e: Exception) {
            null
        }
        if (type == null || StringUtils.isEmpty(type)) {
            Logger2.warn("透传消息类型为空")
            return
        }

        val analyzer = analyzers[type]
        if (analyzer == null) {
            Logger2.warn("没有为消息类型：%s 注册消息解析器", type)
            return
        }

        // The full message, including its "type" field, is parsed into the model, and any failure
        // is treated as a null result.
        val data = try {
            analyzer.analyze(json)
        } catch (e: Throwable) {
            null
        }

        if (data == null) {
            Logger2.warn("消息解析失败：%s", json)
            return
        }

        // The list is copied under the map lock, so listeners added or removed while callbacks run
        // do not change this delivery.
        val listeners = synchronized(commandMessageListeners) {
            commandMessageListeners[analyzer.classType]?.toList()
        }
        if (listeners == null) {
            Logger2.warn("无消息监听器：%s", data)
            return
        }
        // Callbacks run on the main dispatcher, and the coroutine suspends until all of them have
        // returned.
        withContext(Dispatchers.Main) {
            synchronized(listeners) {
                listeners.forEach {
                    it.invoke(data)
                }
            }
        }
    }

    override fun onReceived(message: String?) {
        GlobalScope.launch {
            Logger2.info("deliver command message %s", message)
            deliverCmdMessage(message ?: return@launch)
        }
    }

    inline fun <reified T> addMessageListener(noinline listener: (T) -> Unit) {
        Logger2.log("addMessageListener -> ${getTypeToken<T>()}")
        val type = getTypeToken<T>()
        addMessageListener(type, listener)
    }

    inline fun <reified T> removeMessageListener(noinline listener: (T) -> Unit) {
        removeMessageListener(getTypeToken<T>(), listener)
    }

    /**
     * Adding the same lambda twice registers it twice, and each removeMessageListener call drops
     * only one occurrence.
     */
    fun <T> addMessageListener(type: Type, listener: (T) -> Unit) {
        synchronized(commandMessageListeners) {
            val listeners = commandMessageListeners.getOrPut(type) {
                mutableListOf()
            }
            listeners.add(listener as (Any) -> Unit)
        }
    }

    fun <T> removeMessageListener(type: Type, listener: (T) -> Unit) {
        synchronized(commandMessageListeners) {
            commandMessageListeners[type]?.remove(listener as (Any) -> Unit)
        }
    }

    private inline fun <reified T> jsonAnalyzer(): JSONMessageAnalyzer<T> {
        val type = getTypeToken<T>()
        return JSONMessageAnalyzer<T>(type)
    }

    inline fun <reified T> getTypeToken() = object : TypeToken<T>() {}.type

    interface IMessageAnalyzer<T> {
        @Throws(Exception::class)
        fun analyze(json: String): T

        val classType: Type
    }

    class JSONMessageAnalyzer<T>(private val type: Type) : IMessageAnalyzer<T> {

        override fun analyze(json: String): T = GsonProvider.gson.fromJson(json, type)

        override val classType: Type
            get() = type

    }

}
