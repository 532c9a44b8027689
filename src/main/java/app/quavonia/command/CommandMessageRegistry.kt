/*
 * Incoming JSON messages are handled in a coroutine that onReceived launches. Each message's type
 * string selects a registered analyzer, and the analyzer turns the full text into an object.
 * Listeners are keyed by the analyzer's classType, not by the type string, so message types that
 * share a classType reach the same listeners. A missing type, analyzer, parse result or listener
 * list stops delivery with a log entry.
 */
package app.quavonia.command

import app.logging.Logger2
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ly123.tes.mgs.quavonia.ICommandMessageListener
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Reads the "type" field of a pass-through command message, parses the message with the
 * analyzer registered for that type and hands the result to the listeners of its class.
 */
object CommandMessageRegistry : ICommandMessageListener {

    override fun onReceived(jsonMessage: String?) {
        GlobalScope.launch {
            dispatchCmdMessage(jsonMessage)
        }
    }

    private val gson = Gson()

    interface MessageAnalyzer<T> {
        val classType: Type

        @Throws(Exception::class)
        fun analyze(json: String): T
    }

    private val analyzers = mutableMapOf<String, MessageAnalyzer<*>>()

    fun registerAnalyzer(messageType: String, analyzer: MessageAnalyzer<*>) {
        // A later registration for the same type string replaces the earlier analyzer.
        analyzers[messageType] = analyzer
    }

    open class TypeMessageAnalyzer<T>(override val classType: Type) : MessageAnalyzer<T> {

        override fun analyze(json: String): T {
            // Parses the whole message text, not just one field, into classType and casts the
            // result unchecked to T.
            return gson.fromJson<T>(json, classType)
        }
    }

    private val listeners = mutableMapOf<Type, MutableList<suspend (Any) -> Unit>>()

    fun <T> registerListener(classType: Type, listener: suspend (T) -> Unit) {
        synchronized(listeners) {
            // The unchecked cast lets listeners of any T share one list. Registering the same
            // listener twice makes it run twice.
            listeners.getOrPut(classType) { ArrayList() } += listener as suspend (Any) -> Unit
        }
    }

    fun <T> unregisterListener(classType: Type, listener: suspend (T) -> Unit) {
        synchronized(listeners) {
            // Only the same function instance passed to registerListener matches here, and only
            // its first occurrence is removed.
            listeners[classType]?.remove(listener as suspend (Any) -> Unit)
        }
    }

    private suspend fun deliverCmdMessage(message: String?) {
        Logger2.d("DispatchCMDMessage:%s", message)

        // Malformed JSON or a root that is not an object becomes null instead of throwing.
        val rootJson: JsonObject? = runCatching {
            gson.fromJson<JsonElement>(message, JsonElement::class.java)?.asJsonObject
        }.getOrNull()

        val rawType: String? = runCatching { rootJson?.get("type")?.asString }.getOrNull()
        if (rawType.isNullOrBlank()) {
            Logger2.e("透传消息类型为空")
            return
        }

        val type: MessageAnalyzer<*> = analyzers[rawType]
            ?: run {
                Logger2.e("没有为消息类型：%s 注册消息解析器", rawType)
                return
            }

        var msg: Any = run {
            var match: Any? = null
            val elJson = runCatching {
                // Both an exception from analyze and a null result end up as null and are logged
                // below.
                type.analyze(message!!)!!
            }.getOrNull()
            if (null != elJson) {
                match = elJson
            }

            match
        } ?: run {
            Logger2.e("消息解析失败：%s", message)
            return
        }


        val msgListeners: List<suspend (Any) -> Unit> = synchronized(listeners) {
            // The list is copied under the lock so listeners can register or unregister during
            // delivery.
            listeners[type.classType]?.toList()
        } ?: run {
            Logger2.e("无消息监听器：%s", msg)
            return

        }
        // Listeners run in order on the main dispatcher. An exception from one stops the rest.
        withContext(Dispatchers.Main) {
            msgListeners.forEach {
                it(msg)
            }
        }
    }

    private suspend fun dispatchCmdMessage(msg: String?) {
        deliverCmdMessage(msg)
    }
}
