package gametime

import com.talrotix.gpark.testing.connectEngineService
import android.webkit.WebView
import app.gameweb.GameWebDialog
import app.mgs.initCpEventBusFor
import app.navigation.UgcRouter
import app.protocol.ProtocolRegistry
import app.startup2.MetaVerseBridge
import com.meta.lib.mwbiz.bean.bridge.ReceiveMsg
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.event.InGameOpenWebEvent
import com.talrotix.gpark.databinding.DialogGameWebBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.gameLifecycles
import com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity
import app.web.bridge.JsBridgeApi
import editor.args.FullScreenEditorActivityArgs
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game asks for a web page (its mwShowWebView feature request): the page opens over the game's
 * screen, and closing it tells the game, under the request's message id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
class InGameWebTest {

    @Test
    fun theGamesWebRequestOpensThePageOverTheGame() {
        awaitStartTasks()
        connectEngineService()
        awaitUntil { gameLifecycles().any { it is InGameWebEventLifecycle } } // it must hear the game's screen come up
        initCpEventBusFor(RuntimeEnvironment.getApplication())
        val answers = CopyOnWriteArrayList<ReceiveMsg>()
        MetaVerseBridge.addReceiveListener { if (it.action == "ue.action.game.feature.result.result") answers += it }
        // The game's screen: the full-screen editor.
        val main = StartApp.launch()
        UgcRouter.openFullScreenEditor(main, FullScreenEditorActivityArgs(101))
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == FullScreenEditorActivity::class.java.name }
        val activity = Robolectric.buildActivity(FullScreenEditorActivity::class.java, intent).setup().get()

        val url = "https://web.test/page" + System.nanoTime() + ".html"
        ProtocolRegistry.notifyListeners("ue.action.game.feature", 7, """{"data": {"feature": "mwShowWebView", "gameId": "g1", "params": {"loadUrl": "$url"}}}""")
        // Every listener registered in this JVM asks: one page for each, all the same.
        val pages = { activity.supportFragmentManager.fragments.filterIsInstance<GameWebDialog>() }
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("GameWebDialog")?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag("GameWebDialog") as GameWebDialog
        assertEquals(InGameOpenWebEvent(url, "g1", 7, activity.resources.configuration.orientation, true), page.args)
        assertEquals(url, shadowOf(DialogGameWebBinding.bind(page.requireView()).root.getChildAt(0) as WebView).lastLoadedUrl)

        // Closing the page answers the game's request.
        pages().forEach { it.dismissAllowingStateLoss() }
        awaitUntil { answers.isNotEmpty() && pages().isEmpty() }
        assertEquals(setOf(Triple(7, "mwShowWebView", url)),
            answers.map { Triple(it.messageId, it.data["feature"], (it.data["params"] as JSONObject).optString("url")) }.toSet())
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheAppsBridge() {
        awaitStartTasks()
        connectEngineService()
        awaitUntil { gameLifecycles().any { it is InGameWebEventLifecycle } }
        initCpEventBusFor(RuntimeEnvironment.getApplication())
        val main = StartApp.launch()
        UgcRouter.openFullScreenEditor(main, FullScreenEditorActivityArgs(101))
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == FullScreenEditorActivity::class.java.name }
        val activity = Robolectric.buildActivity(FullScreenEditorActivity::class.java, intent).setup().get()
        val pages = { activity.supportFragmentManager.fragments.filterIsInstance<GameWebDialog>() }
        // The game asks for a page: the address the page loads and the bridge it has, read before the page is closed again.
        fun open(url: String): Pair<String?, Any?> {
            ProtocolRegistry.notifyListeners("ue.action.game.feature", 8, """{"data": {"feature": "mwShowWebView", "gameId": "g1", "params": {"loadUrl": "$url"}}}""")
            awaitUntil { activity.supportFragmentManager.findFragmentByTag("GameWebDialog")?.view != null }
            val page = activity.supportFragmentManager.findFragmentByTag("GameWebDialog") as GameWebDialog
            val web = shadowOf(DialogGameWebBinding.bind(page.requireView()).root.getChildAt(0) as WebView)
            val shown = web.lastLoadedUrl to web.getJavascriptInterface("MetaX")
            pages().forEach { it.dismissAllowingStateLoss() }
            awaitUntil { pages().isEmpty() }
            return shown
        }

        // A page of the app's own (on its backend) talks to the app; a page on another host only shows.
        assertTrue(open(Backend.baseUrl + "page" + System.nanoTime() + ".html").second is JsBridgeApi)
        val other = "https://web.test/page" + System.nanoTime() + ".html"
        assertEquals(other to null, open(other))
    }
}
