package com.talrotix.gpark.ui.account

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.AccountNavActions
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.account.startup.EnterNameFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.drawWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Onboarding: the enter-name page, opened as the avatar step opens it, saves the typed name on the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnterNameTest {

    @Test
    fun enteredNameBecomesMyNickname() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("name" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AccountNavActions.toEnterName(host.childFragmentManager.primaryNavigationFragment!!, DefaultRoleInfo("1", null, null, null), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as EnterNameFragment
        println(drawWindow(activity, "enter_name"))
        // A full field (30 units): selecting it all and typing a short name replaces it.
        page.binding.nameInput.setText("a".repeat(30))
        page.binding.nameInput.text!!.replace(0, 30, "Sam")
        assertEquals("Sam", page.binding.nameInput.text.toString())
        page.binding.nameInput.setText("Parker Lee")
        // The submit button ignores taps within its first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.warningText.performClick()
        repeat(100) { if (account.userInfo.value?.nickname != "Parker Lee") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Parker Lee", account.userInfo.value?.nickname)
    }
}
