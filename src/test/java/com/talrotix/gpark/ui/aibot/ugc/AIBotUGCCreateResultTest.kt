package com.talrotix.gpark.ui.aibot.ugc

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.aibot.AiBotCreateImageAdapter
import app.navigation.AiBotRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.aibot.ugc.create.AIBotUGCCreateResultFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.Backend
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppNavigator

/** AIBOT-CREATE: the create page's request, handed on as the page hands it, shows the images the backend made for it. */
@RunWith(RobolectricTestRunner::class)
class AIBotUGCCreateResultTest {

    @Test
    fun resultPageShowsTheGeneratedImages() {
        val host = openCreatePage()
        val create = host.childFragmentManager.primaryNavigationFragment as AIBotUGCCreateFragment
        AppNavigator.navigate(create, """{"type": 0, "imageUrl": "http://img.test/me-123.png", "prompt": "",
            "style": {"id": 7, "name": "Pastel", "capacity": "hd"}, "userInfo": {"gender": "1"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AIBotUGCCreateResultFragment
        val images = { (screen.binding.recyclerList.adapter as AiBotCreateImageAdapter).getData() }
        repeat(100) { if (images().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf("http://img.test/me-123.png" to "Pastel"), images().map { it.backgroundImage to it.modelName })
        assertEquals(true, images().first().isSelect)
    }

    /** A text prompt alone: the image generator's (stand-in's) picture comes, and the page offers to go on. */
    @Test
    fun aPromptGetsAPictureToGoOnWith() {
        val host = openCreatePage()
        AppNavigator.navigate(host.childFragmentManager.primaryNavigationFragment!!, """{"type": 1, "imageUrl": "", "prompt": "a grumpy poet",
            "style": {"id": 7, "name": "Pastel"}, "userInfo": {"gender": "1"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AIBotUGCCreateResultFragment
        val images = { (screen.binding.recyclerList.adapter as AiBotCreateImageAdapter).getData() }
        repeat(100) { if (images().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(images().single().backgroundImage.startsWith(Backend.baseUrl + "files/"))
        assertTrue(screen.binding.actionText.isEnabled)
    }

    /** The app started, a new user signed up, and the bot create page open; the main nav host. */
    private fun openCreatePage(): NavHostFragment {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("maker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AiBotRouter.openCreate(host.childFragmentManager.primaryNavigationFragment!!, "1")
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }
}
