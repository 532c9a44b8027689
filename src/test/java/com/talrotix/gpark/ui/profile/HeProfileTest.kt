package com.talrotix.gpark.ui.profile

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.qrcode.ScanEntry
import com.talrotix.gpark.data.model.qrcode.Source
import com.talrotix.gpark.databinding.TabIndicatorProfileBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.auth.LoginConfirmFragment
import androidx.recyclerview.widget.ConcatAdapter
import ui.profile.recent.ProfileTabRecentFragment
import ui.profile.recent.RecentGamesAdapter
import org.json.JSONObject
import java.net.URL
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.ui.profile.fans.UserFansTabFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Another player's profile, opened as the chat settings open it, shows that player's name and number from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HeProfileTest {

    @Test
    fun otherPlayersProfileShowsTheirName() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val (friend, name, number) = runBlocking {
            account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val user = account.getUserInfoFlow().value!! // the LiveData gets it only when the main looper runs
            account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            Triple(user.uuid!!, user.nickname, user.userNumber)
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, friend, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as HeProfileFragment
        repeat(100) { if (screen.binding.textView15.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(name, screen.binding.textView15.text.toString())
        assertEquals(number, screen.binding.textView6.text.toString())
        println("== he: ${drawWindow(activity, "he")}")
        // Each tab shows its name once, on one line; the header's texts stand apart.
        val tabs = screen.binding.tabLayout
        (0 until tabs.tabCount).map { TabIndicatorProfileBinding.bind(tabs.getTabAt(it)!!.customView!!) }.forEach { tab ->
            val shown = listOf(tab.firstLabel, tab.secondLabel).filter { it.isShown }
            assertEquals("${tab.firstLabel.text}", 1, shown.size)
            assertEquals("${tab.firstLabel.text}", 1, shown[0].lineCount)
        }
        val row = screen.binding.textView3.parent as ViewGroup
        val words = (0 until row.childCount).map { row.getChildAt(it) }.filter { it is TextView && it.isShown }
        words.zipWithNext().forEach { (a, b) -> assertTrue("${(a as TextView).text} runs into ${(b as TextView).text}", a.right < b.left) }
    }

    /** The main screen's Me tab shows the signed-in player's own name and number. */
    @Test
    fun meTabShowsMyName() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("me" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        shadowOf(Looper.getMainLooper()).idle()
        val me = account.userInfo.value!!
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name) as MeProfileFragment
        // The tab is the home's first page, so it already shows whoever was signed in before; it follows the sign-up.
        repeat(100) { if (screen.binding.textView15.text.toString() != me.nickname) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(me.nickname, screen.binding.textView15.text.toString())
        assertEquals(me.userNumber, screen.binding.textView6.text.toString())
        println("== me: ${drawWindow(activity, "me")}")
    }

    /** Another player's fans count opens the relation lists on the fans tab, which lists who follows them on the backend. */
    @Test
    fun fansCountOpensTheFansList() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val (friend, fan) = runBlocking {
            account.register("followed" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val followed = account.getUserInfoFlow().value!!.uuid!!
            account.register("fan" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            GlobalContext.get().get<GparkApi>().follow(followed)()
            followed to account.getUserInfoFlow().value!!.nickname!!
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, friend, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as HeProfileFragment
        awaitUntil { !screen.binding.textView15.text.isNullOrEmpty() }
        assertEquals("the fans count", "1", screen.binding.dataNumInfo.fifthNumText.text.toString())
        touch(screen.binding.dataNumInfo.fifthNumText) // the fans count, on contentLayout
        awaitUntil { screen.childFragmentManager.findFragmentByTag("UserFansTabFragment")?.view != null }
        val fans = screen.childFragmentManager.findFragmentByTag("UserFansTabFragment") as UserFansTabFragment
        awaitUntil { shows(fans.requireView(), fan) }
        assertTrue("the fans list does not show $fan", shows(fans.requireView(), fan))
    }

    /**
     * A creator site's sign-in code scanned from the Me tab (the camera's result as the scan page hands it back):
     * the trusted link's answer opens the login confirm page, whose confirm tells the backend who signed in.
     */
    @Test
    fun scannedSignInCodeIsConfirmed() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("scan" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val me = account.getUserInfoFlow().value!!.uuid!!
        val code = "sso" + System.nanoTime()
        Backend.put("""{"collection": "qrlogins", "items": [{"id": "$code", "tips": "Sign in to the creator site?"}]}""")
        // The trusted hosts come from TTai config 100000, which this version fetches nowhere: it is cached as a device that fetched it.
        GlobalContext.get().get<AppDataStore>().getPlayerCacheHelper().saveConfig(TTaiConfig(100000, 1, "127.0.0.1"))
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        activity.supportFragmentManager.setFragmentResult("key_request_scan_qr_code.from.profile", bundleOf(
            "scan.result.request.entry" to ScanEntry.Profile, "scan.result.request.data" to null,
            "scan.result" to "${Backend.baseUrl}qr/sso/$code", "scan.result.source" to Source.Camera))
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is LoginConfirmFragment }
        val page = host.childFragmentManager.primaryNavigationFragment as LoginConfirmFragment
        awaitUntil { page.binding.messageText.isEnabled }
        assertEquals("Sign in to the creator site?", page.binding.confirmButton.text.toString())
        // The page's controls read as what they do: back out, or confirm the sign-in.
        assertEquals("Cancel" to "Confirm", page.binding.titleText.text.toString() to page.binding.messageText.text.toString())
        println("== sign-in confirm: ${drawWindow(activity, "login_confirm")}")
        touch(page.binding.messageText)
        fun confirmedBy() = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=qrlogins").readText())
            .getJSONObject("data").getJSONObject(code).optString("confirmedBy")
        awaitUntil { confirmedBy().isNotEmpty() }
        assertEquals(me, confirmedBy())
    }

    /** The Me tab's recent tab lists a game I started (the start tells the backend, as a launch does). */
    @Test
    fun meTabsRecentTabListsAGameIPlayed() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val gameId = "recent" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "$gameId", "name": "Harbor Run", "packageName": "com.game.harbor"}]}""")
        runBlocking {
            account.register("player" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            GlobalContext.get().get<GparkApi>().updateBindInfo(gameId, "com.game.harbor")
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name) as MeProfileFragment
        var recent: RecentGamesAdapter? = null
        awaitUntil {
            val tab = me.childFragmentManager.fragments.firstOrNull { it is ProfileTabRecentFragment && it.view != null } as? ProfileTabRecentFragment
            recent = (tab?.binding?.recyclerView?.adapter as? ConcatAdapter)?.adapters?.first() as? RecentGamesAdapter
            recent?.snapshot()?.any { it?.gameId == gameId } == true
        }
        assertEquals("Harbor Run", recent?.snapshot()?.first { it?.gameId == gameId }?.name)
    }

    /** The Me tab's picture opens in the full-screen viewer, whose save puts it in the gallery. */
    @Test
    fun meTabsPictureIsSaved() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val picture = File.createTempFile("mine", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        runBlocking {
            account.register("pic" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            account.updateUserInfo(portrait = picture.toURI().toString()).last()
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name) as MeProfileFragment
        awaitUntil { me.binding.textView15.text.toString() == account.userInfo.value?.nickname }
        me.binding.avatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = activity.supportFragmentManager.findFragmentByTag("img_pre") as ImgPreDialogFragment
        ShadowToast.reset()
        viewer.binding.preview.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.saveSuccessTip), ShadowToast.getTextOfLatestToast()?.toString())
    }
}
