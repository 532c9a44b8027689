package mgs.interactor

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.friend.data.FriendApiService
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.ui.main.MainActivity
import java.net.URL
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A friendShare link opens the floating notice with the sharer; accepting it sends the sharer a friend request. */
@RunWith(RobolectricTestRunner::class)
class FriendShareNoticeTest {

    @Test
    fun sharedFriendLinkShowsTheNoticeAndAcceptSendsTheRequest() {
        val main = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        val friendApi = GlobalContext.get().get<FriendApiService>()
        val sharer = "sharer" + System.nanoTime()
        val (sharerName, shareId) = runBlocking {
            account.register(sharer, "secret1", LoginType.CreateAccount).last()
            account.refreshUserInfo().data?.nickname to friendApi.createShareLink(hashMapOf("shareChannel" to "link")).data!!.shareId
        }
        val viewer = runBlocking { account.register("viewer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last(); account.uuid }

        main.dispatchLink(Intent().setData(Uri.parse("gpark://gpark.fun/?action=friendShare&share_id=$shareId&type=add_friend")))
        val decor = main.window.decorView as ViewGroup
        var title: TextView? = null
        repeat(100) {
            if (title != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            title = decor.getChildAt(decor.childCount - 1).findViewById(R.id.tvNoticeTitle)
        }
        assertEquals(sharerName, title?.text?.toString())

        decor.getChildAt(decor.childCount - 1).findViewById<TextView>(R.id.actionPrimary)!!.performClick()
        // the request goes out on a background coroutine with the viewer's token: the backend keeps it before the switch
        awaitUntil { URL("${Backend.baseUrl}__stub/get?collection=asks").readText().contains("\"$viewer|") }
        val asks = runBlocking {
            account.loginByAccount(sharer, "secret1", LoginType.ExistAccount).last()
            friendApi.getFriendAskList(1, 20).data?.dataList.orEmpty()
        }
        assertEquals(listOf(viewer to "social_friend_share"), asks.map { it.uuid to it.tagType })
    }
}
