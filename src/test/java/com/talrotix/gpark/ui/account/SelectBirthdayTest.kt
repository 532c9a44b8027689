package com.talrotix.gpark.ui.account

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.AccountNavActions
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.account.startup.SelectBirthdayFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.drawWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Onboarding: on the birthday page, as the name step opens it, a picked age and the name are saved on the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectBirthdayTest {

    @Test
    fun pickedAgeAndNameAreSaved() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("bday" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AccountNavActions.toSelectBirthday(host.childFragmentManager.primaryNavigationFragment!!, DefaultRoleInfo("1", null, null, null), "Robin Hale", 0)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as SelectBirthdayFragment
        val list = page.binding.recyclerView
        repeat(100) { if ((list.adapter?.itemCount ?: 0) == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println(drawWindow(activity, "select_birthday"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.textThird.performClick()
        repeat(100) { if (account.userInfo.value?.nickname != "Robin Hale") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Robin Hale", account.userInfo.value?.nickname)
        assertTrue((account.userInfo.value?.birth ?: 0L) > 0L)
    }
}
