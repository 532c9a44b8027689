package app.feed.ugc

import android.os.Looper
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.ChatSettingNavigator
import app.profile.ProfileTab
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentProfileTabUgcDesignBinding
import com.talrotix.gpark.databinding.PopUpProfileUgcDesignBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.profile.BaseProfilePage
import com.talrotix.gpark.ui.profile.HeProfileFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * OUTFIT-MINE: the profile's designs tab (ProfileViewModel's ASSETS tab) shows the design tags and
 * the player's designs from the backend; on my own profile a long press deletes one of mine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileUgcDesignTest {

    @Test
    fun designsTabShowsThePlayersDesigns() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val designer = runBlocking {
            account.register("designer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val uuid = account.uuid
            account.register("viewer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            uuid
        }
        assertTrue(designer.isNotEmpty())
        val feedId = "pd" + System.nanoTime()
        val tag = "Coats " + System.nanoTime()
        Backend.put("""{"collection": "config", "values": {"designTags": {"0": "$tag"}}}""")
        Backend.put("""{"collection": "designs", "items": [{"feedId": "$feedId", "uuid": "$designer", "cover": "http://127.0.0.1/$feedId.png"}]}""")

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, designer, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val page = openDesignsTab(host.childFragmentManager.primaryNavigationFragment as HeProfileFragment)
        val shown = await { designs(page).takeIf { it.isNotEmpty() } }
        assertEquals(listOf(feedId), shown.map { it.item.itemId })
        assertEquals("http://127.0.0.1/$feedId.png", shown[0].item.iconUrl)
        val tagStrip = FragmentProfileTabUgcDesignBinding.bind(page.requireView()).wrapRecyclerView
        assertTrue((0 until tagStrip.childCount).any { (tagStrip.getChildAt(it) as? TextView)?.text?.toString() == tag })
        println("== designs: ${drawWindow(activity, "profile_designs")}")
    }

    @Test
    fun longPressDeletesMyDesign() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("owner" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val feedId = "pm" + System.nanoTime()
        Backend.put("""{"collection": "designs", "items": [{"feedId": "$feedId", "uuid": "${account.uuid}"}]}""")
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val page = openDesignsTab(main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name) as BaseProfilePage)
        // The Me tab was already showing whoever was signed in before; it follows the sign-up.
        await { designs(page).takeIf { list -> list.any { it.item.itemId == feedId } } }

        val grid = FragmentProfileTabUgcDesignBinding.bind(page.requireView()).recyclerView
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { grid.getChildAdapterPosition(it) == 0 }.performLongClick()
        val popup = shadowOf(activity.application).latestPopupWindow as PopupWindow
        PopUpProfileUgcDesignBinding.bind(popup.contentView).text.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = page.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog
        val delete = page.getString(R.string.delete)
        allTexts(confirm.requireView()).first { it.text.toString() == delete }.performClick()

        await { designs(page).takeIf { list -> list.none { it.item.itemId == feedId } } }
        assertFalse(URL("${Backend.baseUrl}__stub/get?collection=designs").readText().contains(feedId))
    }

    private fun openDesignsTab(profile: BaseProfilePage): ProfileUgcDesignFragment {
        val tabs = profile.binding.tabLayout
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.tag == ProfileTab.ASSETS })!!.select()
        return await { profile.childFragmentManager.fragments.filterIsInstance<ProfileUgcDesignFragment>().firstOrNull() }
    }

    private fun designs(page: ProfileUgcDesignFragment): List<ProfileUgcDesignItem> =
        (FragmentProfileTabUgcDesignBinding.bind(page.requireView()).recyclerView.adapter as EpoxyControllerAdapter)
            .copyOfModels.filterIsInstance<ProfileUgcDesignItem>()

    private fun allTexts(v: android.view.View): List<TextView> =
        if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else listOfNotNull(v as? TextView)

    private fun <T : Any> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            get()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
