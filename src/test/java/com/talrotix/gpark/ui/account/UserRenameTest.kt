package com.talrotix.gpark.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.api.GparkApi
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.function.deeplink.BundleConverter
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The information page, opened by the navigate link, shows the user's name and saves a new name, age and gender to the backend. */
@RunWith(RobolectricTestRunner::class)
class UserRenameTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) } }

    @Test
    fun renameIsSavedToTheBackend() {
        awaitStartTasks()
        StartApp.launch()
        val koin = GlobalContext.get()
        val name = "rn" + System.nanoTime() % 100000000
        runBlocking { koin.get<AccountStore>().register(name, "secret1", LoginType.CreateAccount).last() }
        val data = Uri.encode(BundleConverter.encodeBundle(Bundle().apply { putBoolean("isLoggedIn", true) }))
        val link = Uri.parse("gpark://gpark.fun/?action=navigate&dest=userRename&data=$data")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        val host = main.navHostFragment.childFragmentManager
        idleUntil { host.primaryNavigationFragment is UserRenameFragment }
        val page = host.primaryNavigationFragment as UserRenameFragment
        val shown = koin.get<AccountStore>().userInfo.value?.nickname
        assertEquals(shown, page.binding.nicknameInput.text.toString())

        page.binding.nicknameInput.setText("N$name")
        page.binding.ageButton.performClick()
        main.findViewById<WheelView>(R.id.firstOptionsWheel)!!.setCurrentItem(5) // "12"
        main.findViewById<View>(R.id.btn_sure)!!.performClick()
        page.binding.genderButton.performClick()
        main.findViewById<WheelView>(R.id.firstOptionsWheel)!!.setCurrentItem(1) // Female, Male, Other
        main.findViewById<View>(R.id.btn_sure)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.submitButton.performClick()
        idleUntil { host.primaryNavigationFragment !is UserRenameFragment }

        val saved = runBlocking { koin.get<GparkApi>().fetchCurrentUser() }.data
        assertEquals(listOf("N$name", Gender.Male.value), listOf(saved?.nickname, saved?.gender))
    }
}
