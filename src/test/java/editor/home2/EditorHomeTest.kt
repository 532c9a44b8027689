package editor.home2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.uncaughtExceptions
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.profile.HeProfileFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.time.Duration

/**
 * The userHome link opens the editorHome page, which shows that player's profile with the name the backend holds;
 * its follow button, touched where it lies in the window, makes the backend hold the follow, with no crash.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorHomeTest {

    @Test
    fun userHomeLinkShowsThePlayersProfile() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        val (friend, name, me) = runBlocking {
            account.register("home" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val user = account.getUserInfoFlow().value!!
            account.register("me" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            Triple(user.uuid!!, user.nickname, account.uuid)
        }
        val link = Uri.parse("gpark://gpark.fun/?action=userHome&uuid=$friend&userName=x")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var profile: HeProfileFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorHomeFragmentV3
            profile = home?.childFragmentManager?.fragments?.firstOrNull() as? HeProfileFragment
            if (profile?.view != null && profile.binding.textView15.text.toString() == name) break
        }
        val page = profile!!
        assertEquals(name, page.binding.textView15.text.toString())
        println("== editor home: ${drawWindow(main, "editor_home")}")
        val crashes = uncaughtExceptions()
        touch(page.binding.textView5)
        fun follows() = URL("${Backend.baseUrl}__stub/get?collection=rel").readText().contains("$me|follow|$friend")
        awaitUntil { follows() && page.binding.textView13.isShown }
        assertTrue("the backend holds no follow of $friend", follows())
        assertTrue("the page shows no Following", page.binding.textView13.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf<Throwable>(), crashes.toList())
        println("== editor home followed: ${drawWindow(main, "editor_home_followed")}")
    }
}
