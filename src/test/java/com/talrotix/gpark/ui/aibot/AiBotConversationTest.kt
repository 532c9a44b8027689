package com.talrotix.gpark.ui.aibot

import android.os.Looper
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.withState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import aichat.MetaApi
import ai.stream.StreamCallback
import okhttp3.OkHttpClient
import router.BotRouter
import java.io.IOException
import ui.aibot.AiMessageItem

/** AIBOT-CHAT: the chat, opened as the bot's page opens it, shows what I sent and the bot's streamed answer. */
@RunWith(RobolectricTestRunner::class)
class AiBotConversationTest {

    /** The messages the chat list holds, oldest first. */
    private fun messages(list: EpoxyRecyclerView): List<String> =
        (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<AiMessageItem>().map { it.aiMessageEntity.content }

    private fun waitFor(done: () -> Boolean) =
        repeat(200) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    @Test
    fun chatShowsTheStreamedAnswer() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-chat-1", "botId": "bot-chat-1", "name": "Orion",
            "description": "A sailor", "greeting": "Ahoy", "dialogueExample": "Fair winds to you", "createTime": 1}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        BotRouter.openBotChat(host.childFragmentManager.primaryNavigationFragment!!, "bot-chat-1", "bot-chat-1", "4")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AiBotConversationFragment
        waitFor { screen.binding.nameText.text.isNotEmpty() }
        assertEquals("Orion", screen.binding.nameText.text.toString())

        screen.binding.messageInput.setText("Where to?")
        shadowOf(Looper.getMainLooper()).idle()
        // The send key acts on the view model's status, which takes the typed text off the main thread.
        val vm = screen.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>
        waitFor { withState(vm.value as AiBotConversationViewModel) { it.viewStatus } == 1 }
        screen.binding.sendButton.performClick()
        waitFor { messages(screen.binding.messageList).lastOrNull() == "Fair winds to you" }
        assertEquals(listOf("Where to?", "Fair winds to you"), messages(screen.binding.messageList).takeLast(2))

        // With the network down, the chat drops the empty answer and takes input again.
        val callback = MetaApi::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(MetaApi) as StreamCallback
        MetaApi.configureHttpClient(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }, callback)
        screen.binding.messageInput.setText("And then?")
        waitFor { withState(vm.value as AiBotConversationViewModel) { it.viewStatus } == 1 }
        screen.binding.sendButton.performClick()
        waitFor { messages(screen.binding.messageList).lastOrNull() == "And then?" }
        assertEquals("And then?", messages(screen.binding.messageList).last())
        assertEquals(0, withState(vm.value as AiBotConversationViewModel) { it.viewStatus })
    }
}
