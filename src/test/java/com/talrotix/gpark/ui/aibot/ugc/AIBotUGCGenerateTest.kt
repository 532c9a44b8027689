package com.talrotix.gpark.ui.aibot.ugc

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.aibot.AiBotCreateImageAdapter
import app.navigation.AiBotRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.aibot.detail.AiBotDetailFragment
import com.talrotix.gpark.ui.aibot.tag.AiBotTagDialog
import com.talrotix.gpark.ui.aibot.ugc.create.AIBotUGCCreateResultFragment
import com.talrotix.gpark.ui.aibot.ugc.generate.AIBotUGCGenerateFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppNavigator

/** AIBOT-CREATE: the chosen image leads to the character page; saving it makes the bot, whose page then opens with its tag. */
@RunWith(RobolectricTestRunner::class)
class AIBotUGCGenerateTest {

    private fun waitFor(done: () -> Boolean) =
        repeat(200) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    /** The character form, reached from the chosen image as a user does; returns the page lookup. */
    private fun openForm(): () -> Fragment? {
        Backend.put("""{"collection": "ttai", "values": {"2016": {"value": "[{\"tagId\": 31, \"tagName\": \"Brave\"}]"}}}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("maker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val page = { host.childFragmentManager.primaryNavigationFragment }
        AiBotRouter.openCreate(page()!!, "1")
        shadowOf(Looper.getMainLooper()).idle()
        AppNavigator.navigate(page()!!, """{"type": 0, "imageUrl": "http://img.test/nova.png", "style": {"id": 2, "name": "Ink"}, "userInfo": {"gender": "1"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val result = page() as AIBotUGCCreateResultFragment
        waitFor { (result.binding.recyclerList.adapter as AiBotCreateImageAdapter).getData().isNotEmpty() }
        result.binding.actionText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun savingTheCharacterOpensTheNewBot() {
        val page = openForm()
        val form = page() as AIBotUGCGenerateFragment
        waitFor { form.binding.flowLayout.childCount > 0 }
        form.binding.flowLayout.getChildAt(0).performClick()
        form.binding.thirdEditText.setText("Captain Nova")
        form.binding.fifthEditText.setText("A starship captain")
        shadowOf(Looper.getMainLooper()).idle()
        form.binding.textView1.performClick()
        waitFor { (page() as? AiBotDetailFragment)?.binding?.textName?.text?.isNotEmpty() == true }
        assertEquals("Captain Nova", (page() as AiBotDetailFragment).binding.textName.text.toString())
        // The tag chosen on the form shows on the bot's page.
        val tags = (page() as AiBotDetailFragment).binding.flowTags
        assertEquals(listOf("Brave"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun theFormsTagPickerListsTheBackendsTags() {
        val page = openForm()
        val form = page() as AIBotUGCGenerateFragment
        // No tags are cached on a fresh install: the picker asks the backend for them.
        form.binding.fourthLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = form.childFragmentManager.findFragmentByTag("AiBotTagDialog") as AiBotTagDialog
        waitFor { picker.binding.flowLayout.childCount > 0 }
        val tags = picker.binding.flowLayout
        assertEquals(listOf("Brave"), (0 until tags.childCount).map { tags.getChildAt(it).findViewById<TextView>(R.id.tag_name)!!.text.toString() })
    }
}
