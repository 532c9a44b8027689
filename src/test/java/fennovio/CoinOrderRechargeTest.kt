package fennovio

import com.talrotix.gpark.testing.connectEngineService
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitSteady
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawView
import com.talrotix.gpark.testing.gameSends
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.windowViews
import com.talrotix.gpark.ui.dialog.WebViewDialog
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.H5PageConfigInteractor
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A game's coin order that the user's balance can't pay opens the recharge page over the app: the
 * address the H5 page config names for code 51, with what is missing. One it covers asks first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinOrderRechargeTest {

    @Test
    fun aShortBalanceOpensTheRechargePage() {
        awaitStartTasks()
        // The config server names the recharge page; the start loaded the configs before it held one: load them again.
        Backend.put("""{"collection": "h5pages", "values": {"51": "${Backend.baseUrl}balance"}}""")
        GlobalContext.get().get<H5PageConfigInteractor>().setup(true)
        connectEngineService()
        // A new user: no coins.
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The game orders 100 coins' worth until a recharge page shows (its lifecycles register as the engine's loader finishes).
        var page: WebViewDialog? = null
        awaitUntil {
            page = dialogs(main.supportFragmentManager).firstOrNull()
            if (page == null) gameSends("iap.ts.pay.start", 42,
                """{"data": {"gameId": "g1", "cpOrderId": "o1", "payAmount": "100", "productName": "Gems", "productCode": "p1"}}""")
            page?.view != null
        }
        val url = shadowOf(webView(checkNotNull(page) { "no recharge page" }.requireView())).lastLoadedUrl.toHttpUrl()
        assertEquals("${Backend.baseUrl}balance", url.newBuilder().query(null).build().toString())
        assertEquals(listOf("100", "100", "g1"), listOf("price", "needNum", "gid").map { url.queryParameter(it) })
    }

    @Test
    fun anOrderTheBalanceCoversAsksBeforePaying() {
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // A free item: the balance (none) covers it, so the confirm view asks before the order goes out.
        // Each try that reaches the lifecycle before a view shows opens one that replaces the last: take the one that stays.
        val pay = awaitSteady {
            val now = windowViews().firstNotNullOfOrNull { find(it, "Pay") }
            if (now == null) gameSends("iap.ts.pay.start", 43,
                """{"data": {"gameId": "g1", "cpOrderId": "o2", "payAmount": "0", "productName": "Gift", "productCode": "p2"}}""")
            now?.takeIf { it.isShown }
        }
        println(drawView(pay.rootView, "pay-confirm"))
        assertTrue(shows(pay.rootView, "Gift"))
        touch(pay)
        // The backend takes the order; billing can't be had here, so it stays unpaid and the view closes.
        awaitUntil { ShadowToast.getTextOfLatestToast() == "unpaid" }
        awaitUntil { !pay.isAttachedToWindow }
        assertTrue(main.window.decorView.isShown)
    }

    private fun dialogs(fm: FragmentManager): List<WebViewDialog> =
        fm.fragments.flatMap { f: Fragment -> listOfNotNull(f as? WebViewDialog) + dialogs(f.childFragmentManager) }

    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
