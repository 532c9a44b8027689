package com.talrotix.gpark.ui.account

import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.EditProfileFragment
import app.api.GparkApi
import app.dialogmanager.SimpleListDialog
import app.util2.GsonUtil
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.ui.profile.link.EditLinkFragment
import com.talrotix.gpark.ui.profile.link.EditLinkFragmentArgs
import app.util2.DateUtils
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.list
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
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
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** Edit profile, opened from the Me tab by its route: a touch on each row opens its editor or picker; a new bio, nickname, birthday and gender are saved through the backend and shown in their rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    private fun openEditProfile(name: String): NavHostFragment {
        val activity = StartApp.launch() as FragmentActivity
        awaitStartTasks()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register(name, "secret1", LoginType.CreateAccount).last() }
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        ChatSettingNavigator.openEditProfile(main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name)!!)
        shadowOf(Looper.getMainLooper()).idle()

        val edit = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        assertEquals(account.userInfo.value?.nickname.orEmpty(), edit.binding.nicknameText.text.toString())
        return host
    }

    @Test
    fun bioIsSavedFromEditProfile() {
        val name = "edit" + System.nanoTime()
        val host = openEditProfile(name)
        val edit = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        touch(edit.binding.signatureRow)
        val page = host.childFragmentManager.primaryNavigationFragment as InformationResetFragment
        page.binding.inputText.setText("bio of $name")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the save button's 500 ms guard
        page.binding.confirmText.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is EditProfileFragment }
        val back = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        idleUntil { back.binding.signatureText.text.toString() == "bio of $name" }
        assertEquals("bio of $name", back.binding.signatureText.text.toString())
    }

    @Test
    fun nicknameIsSavedFromEditProfile() {
        val name = "nick" + System.nanoTime()
        val host = openEditProfile(name)
        touch((host.childFragmentManager.primaryNavigationFragment as EditProfileFragment).binding.nicknameRow)
        val page = host.childFragmentManager.primaryNavigationFragment as NickNameResetFragment
        page.binding.nicknameInput.setText("N$name")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.confirmText.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is EditProfileFragment }
        val back = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        idleUntil { back.binding.nicknameText.text.toString() == "N$name" }
        assertEquals("N$name", back.binding.nicknameText.text.toString())
        assertTrue(shows(back.binding.nicknameRow, "N$name"))
    }

    /** A nickname typed with spaces around it is saved without them. */
    @Test
    fun aNicknameIsSavedWithoutTheSpacesAroundIt() {
        val name = "trim" + System.nanoTime()
        val host = openEditProfile(name)
        touch((host.childFragmentManager.primaryNavigationFragment as EditProfileFragment).binding.nicknameRow)
        val page = host.childFragmentManager.primaryNavigationFragment as NickNameResetFragment
        page.binding.nicknameInput.setText("  N$name ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.confirmText.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is EditProfileFragment }
        val back = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        idleUntil { back.binding.nicknameText.text.contains("N$name") }
        assertEquals("N$name", back.binding.nicknameText.text.toString())
    }

    @Test
    fun birthdayAndGenderPickedOnEditProfileAreSaved() {
        val host = openEditProfile("pick" + System.nanoTime())
        val edit = host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
        val activity = edit.requireActivity()
        touch(edit.binding.birthdayRow)
        activity.findViewById<WheelView>(R.id.firstTimeWheel)!!.run { setCurrentItem(items.indexOf("2001")) }
        activity.findViewById<WheelView>(R.id.secondTimeWheel)!!.setCurrentItem(4)
        activity.findViewById<WheelView>(R.id.thirdTimeWheel)!!.setCurrentItem(9)
        activity.findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        val birthday = DateUtils.getDateFormat().format(Calendar.getInstance().apply { clear(); set(2001, 4, 10) }.time)
        idleUntil { edit.binding.birthdayText.text.toString() == birthday }
        assertEquals(birthday, edit.binding.birthdayText.text.toString())

        touch(edit.binding.genderRow)
        activity.findViewById<WheelView>(R.id.firstOptionsWheel)!!.setCurrentItem(1) // Female, Male, Other
        activity.findViewById<android.view.View>(R.id.confirmButton)!!.performClick()
        idleUntil { edit.binding.genderText.text.toString() == edit.getString(R.string.gender_male) }
        assertEquals(edit.getString(R.string.gender_male), edit.binding.genderText.text.toString())
        assertTrue(shows(edit.binding.genderRow, edit.getString(R.string.gender_male)))
        println("page: " + drawWindow(activity, "edit_profile"))

        touch(edit.binding.locationRow)
        assertTrue("${host.childFragmentManager.primaryNavigationFragment}", host.childFragmentManager.primaryNavigationFragment is CityResetFragment)
    }

    /** A link deleted on the links page (its row's options, Delete) is gone from the profile the backend keeps. */
    @Test
    fun aLinkDeletedOnTheLinksPageIsGoneFromTheProfile() {
        val host = openEditProfile("link" + System.nanoTime())
        val koin = GlobalContext.get()
        val api = koin.get<GparkApi>()
        val me = koin.get<AccountStore>().uuid
        val title = "My site " + System.nanoTime()
        val link = runBlocking { api.fetchProfileLink(title, "https://example.org/me", "web", "").last() }.data!!
        fun links() = runBlocking { api.fetchUserProfile(me) }.data!!.externalLinks.map { it.id }
        assertEquals(listOf(link.id), links())

        val page = EditLinkFragment().apply { arguments = EditLinkFragmentArgs(GsonUtil.gson.toJson(listOf(link))).asMavericksArgs() }
        host.requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idleUntil { rowWith(list(page.requireView())!!, title) != null }
        rowWith(list(page.requireView())!!, title)!!.findViewById<android.view.View>(R.id.layout)!!.performClick()
        fun deleteRow() = (page.childFragmentManager.findFragmentByTag("CreationDeleteDialog") as? SimpleListDialog)
            ?.view?.let { list(it) }?.let { rowWith(it, page.getString(R.string.delete)) }
        idleUntil { deleteRow() != null }
        deleteRow()!!.performClick()
        idleUntil { page.viewModel.snapshotState().list.isEmpty() }
        assertTrue(page.viewModel.snapshotState().list.isEmpty())
        idleUntil { links().isEmpty() }
        assertEquals(emptyList<String>(), links())
    }
}
