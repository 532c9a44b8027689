package com.talrotix.gpark.ui.aibot.ugc

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.aibot2.AiBotTextFragment
import app.navigation.AiBotRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.aibot.ugc.create.AIBotUGCCreateResultFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AIBOT-CREATE: the create page, opened as the gender choice opens it, offers the image styles the backend holds. */
@RunWith(RobolectricTestRunner::class)
class AIBotUGCCreateTest {

    @Test
    fun createPageShowsTheStyles() {
        Backend.put("""{"collection": "aiStyles", "items": [{"id": "3", "name": "Anime"}, {"id": "4", "name": "Oil paint"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AiBotRouter.openCreate(host.childFragmentManager.primaryNavigationFragment!!, "1")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AIBotUGCCreateFragment
        repeat(100) { if (screen.adapter.getData().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf("Anime", "Oil paint"), screen.adapter.getData().map { it.name })
        assertEquals(true, screen.adapter.getData().first().isSelect)
        // The styles are drawn, and a tap on another one picks it.
        val list = screen.binding.recyclerView
        repeat(100) { if (list.childCount < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Oil paint", screen.adapter.getData().single { it.isSelect }.name)
    }

    /** The prompt page's keyboard action (its own label) sends the prompt on, as the create button does. */
    @Test
    fun thePromptsKeyboardActionSendsIt() {
        Backend.put("""{"collection": "aiStyles", "items": [{"id": "3", "name": "Anime"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("maker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AiBotRouter.openCreate(host.childFragmentManager.primaryNavigationFragment!!, "1")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AIBotUGCCreateFragment
        repeat(100) { if (screen.adapter.getData().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        screen.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val input = screen.childFragmentManager.fragments.filterIsInstance<AiBotTextFragment>().single().binding.inputEdit
        input.setText("a grumpy poet")
        input.onEditorAction(input.imeActionId)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AIBotUGCCreateResultFragment)
    }
}
