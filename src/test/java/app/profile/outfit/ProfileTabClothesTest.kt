package app.profile.outfit

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.ChatSettingNavigator
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.profile.HeProfileFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another player's profile shows, on its clothes tab, the styles that player saved, and a like on one is kept. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabClothesTest {

    @Test
    fun clothesTabListsTheirStyles() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val styleId = "style" + System.nanoTime()
        val friend = runBlocking {
            account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val uuid = account.uuid
            account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            uuid
        }
        // styles are saved by the game engine, so the test puts one in the backend
        Backend.put("""{"collection": "styles", "items": [{"id": ${System.nanoTime()}, "styleId": "$styleId", "uuid": "$friend", "userId": "$friend",
            "privateState": 0, "shareState": 1, "icon": "", "shareId": "s$styleId", "likeNumber": 0, "updateTime": 0, "createTime": 0}]}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, friend, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val profile = host.childFragmentManager.primaryNavigationFragment as HeProfileFragment
        fun items() = profile.childFragmentManager.fragments.filterIsInstance<ProfileTabClothesFragment>().firstOrNull()
            ?.binding?.epoxyRecyclerView?.adapter?.let { it as EpoxyControllerAdapter }?.copyOfModels
            ?.filterIsInstance<ProfileStyleItem>().orEmpty()
        repeat(100) { if (items().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf(styleId), items().map { it.roleStyle.style.styleId })

        // a like shows at once and the backend keeps it
        items().single().let { it.listener.onLikeClick(it.roleStyle, it.position) }
        repeat(100) { if (items().single().roleStyle.style.likeNumber == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(1, items().single().roleStyle.style.likeNumber)
        val api = GlobalContext.get().get<GparkApi>()
        fun kept() = runBlocking { api.fetchRoleStyles(false, friend, 0, 20)() }.styleViewList!!.single().style.likeNumber
        repeat(100) { if (kept() == 0) Thread.sleep(50) }
        assertEquals(1, kept())
    }
}
