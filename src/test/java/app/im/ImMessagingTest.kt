package app.im

import android.app.Application
import android.os.Looper
import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.ImMessageListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.ImMessageEvent
import com.ly123.tes.mgs.quavonia.message.TextMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.UserInfo
import com.talrotix.gpark.data.model.im.ImInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * IM: the host's IdentityHelper starts the app's IM and logs the user in; a text sent through
 * QuavoNia goes through the IM SDK (stand-in) and comes back to the app's message listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImMessagingTest {
    @Test
    fun sendsATextAndReceivesItThroughTheAppsImLayer() {
        IdentityHelper.init(RuntimeEnvironment.getApplication())
        IdentityHelper.connect(ImInfo("tim", "app-key", "token-1", "com.talrotix.gpark", "user-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(QuavoNia.isSdkInitialized())
        assertTrue(QuavoNia.isConnected())

        val received = mutableListOf<ImMessageEvent>()
        QuavoNia.registerImMessageListener(object : ImMessageListener {
            override fun onReceived(event: ImMessageEvent) { received += event }
        })
        val sent = mutableListOf<Message>()
        QuavoNia.sendTextMessage(
            "user-1", "user-1", Conversation.ConversationType.PRIVATE, "hello", "", UserInfo("user-1", "me", null), "",
            object : ISendTextMessageListener {
                override fun onSuccess(message: Message) { sent += message }
                override fun onError(message: Message?, errorCode: Int, desc: String?) = throw AssertionError("$errorCode $desc")
            },
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, sent.size)
        assertEquals(1, received.size)
        val message = received[0].message
        assertEquals("user-1", message.senderUserId)
        assertEquals("hello", (message.content as TextMessage).content)
        assertEquals(Message.SentStatus.SENT, sent[0].sentStatus)
        QuavoNia.setConversationToTop(Conversation.ConversationType.PRIVATE, "user-1", true) { assertTrue(it) }
        shadowOf(Looper.getMainLooper()).idle()
        var top = false
        QuavoNia.getConversationTop(Conversation.ConversationType.PRIVATE, "user-1") { top = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top)
    }
}
