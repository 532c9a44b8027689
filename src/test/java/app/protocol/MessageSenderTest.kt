package app.protocol

import android.app.Application
import app.bridge4.MessageBridge
import app.files.UnityBridge
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.MWInputResultMsg
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A platform message to the game engine: MessageSender writes the message's fields into the
 * bridge call, and the engine's answer comes back as a ReceiveMsg.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSenderTest {
    @Test
    fun sendsAPlatformMessageAndReadsTheEnginesAnswer() {
        val calls = mutableListOf<String>()
        MessageBridge.registerBridge(object : UnityBridge {
            override fun sendMessage(name: String) {}
            override fun callUE(method: String): String {
                calls += method
                return """{"status":"SUCCESS","message":"ok","data":{"accepted":true}}"""
            }
        })

        val protocol = BridgeActionProtocols.bridgeFeatureSupportResult
        val reply = MessageSender.buildMessageWithData(protocol, 7, MWInputResultMsg("done", "hello"))

        val sent = JSONObject(calls.single())
        assertEquals(protocol.action, sent.getString("action"))
        assertEquals(7, sent.getInt("messageId"))
        assertEquals("MessageChannel", sent.getString("channel"))
        assertEquals("hello", sent.getJSONObject("data").getString("text"))
        assertEquals("done", sent.getJSONObject("data").getString("commitType"))
        assertEquals("SUCCESS", reply!!.status)
        assertTrue(reply.check("accepted", true))
    }
}
