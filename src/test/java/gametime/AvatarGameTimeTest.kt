package gametime

import android.content.Intent
import android.os.Looper
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import app.comment.PositiveCommentDialog
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import pandora.PandoraSettings
import ui.editor.home.AvatarViewModel

/**
 * The avatar game's play time: a full-screen avatar session longer than the editor time of TTai
 * config 240816 (here 0 minutes: any play), by a user the backend holds no store score for, asks
 * for the positive-comment prompt, which the main screen opens.
 * (The clock moves only a second: a longer jump runs the start's pending engine timers, which then
 * act in the next test of the JVM.)
 */
@RunWith(RobolectricTestRunner::class)
class AvatarGameTimeTest {
    @Test
    fun aLongAvatarSessionAsksForThePositiveComment() {
        Backend.put("""{"collection": "ttai", "values": {"240816": {"value": "{\"editorTime\": 0}"}}}""")
        awaitStartTasks()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The prompt's toggle (control_rate_dialog) through the developer settings: on after games and the editor.
        PandoraSettings.setDeveloperEnabled(true)
        PandoraSettings.putSetting("control_rate_dialog", "1,2")
        val before = AvatarGameTime.shownTimeFlow.value

        val avatar = AvatarViewModel()
        avatar.showAvatar(isFull = true)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        avatar.hideAvatar()
        awaitChange(before)
        val asked = AvatarGameTime.shownTimeFlow.value
        assertNotEquals(before, asked)

        // The main screen, opened from the launcher, opens the prompt (once a process: a later ask, such as the
        // pop_up_game_review link's in GameTimeTest, finds it shown).
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        PandoraSettings.setDeveloperEnabled(false)
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        awaitUntil { home.childFragmentManager.findFragmentByTag("PositiveCommentDialog") != null }
        assertTrue(home.childFragmentManager.findFragmentByTag("PositiveCommentDialog") is PositiveCommentDialog)
    }

    private fun awaitChange(value: Long) {
        for (i in 0 until 150) {
            if (AvatarGameTime.shownTimeFlow.value != value) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(100)
        }
    }
}
