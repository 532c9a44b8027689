package app.im

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.message.MessageListAdapter
import app.startup.dsl.tasks
import app.startup3.attachContextTask
import app.startup3.onCreateTask
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start brings up the chat kit (QuavoNiaManager.init): a profile card in a chat shows as a card. */
@RunWith(RobolectricTestRunner::class)
class ChatCardTest {
    private fun texts(v: View): List<CharSequence> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text)

    @Test
    fun aProfileCardInAChatShowsTheSendersCard() {
        val app = RuntimeEnvironment.getApplication()
        awaitStartTasks()

        val card = ProfileCardMessage.obtain(ProfileCardMessage.ProfileCardInfo(uid = "u-2", nickname = "Mira"))
        val message = Message.obtain("u-2", Conversation.ConversationType.PRIVATE, card).apply {
            messageDirection = Message.MessageDirection.RECEIVE
        }
        val adapter = MessageListAdapter(app, null)
        adapter.addItem(UIMessage(message), 0)
        val row = adapter.getView(0, null, FrameLayout(app))
        assertTrue(texts(row).toString(), texts(row).any { it.toString() == "Mira" })
    }
}
