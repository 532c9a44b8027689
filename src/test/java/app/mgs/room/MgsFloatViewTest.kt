package app.mgs.room

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.dialog.MgsInputDialog
import app.protocol.ProtocolRegistry
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import android.view.WindowManager
import app.launch2.TSLaunch
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.startGameHost
import com.talrotix.gpark.ui.mgs.ball.MgsFloatBallView
import java.time.Duration
import launch.LaunchParams
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-game room's overlay: a game launched through TSLaunch comes up in the game's screen, and
 * the room's floating ball floats over that screen's window; the room's dialogs open over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class MgsFloatViewTest {
    @Test
    fun aLaunchedGameShowsTheRoomsFloatingBall() {
        val (app, received) = startGameHost("""[{"id": "3411", "code": "3411", "name": "Lantern",
            "packageName": "com.game.lantern", "expand": "{\"version\": \"1.0\", \"gameId\": \"3411\"}"}]""")
        val params = LaunchParams(GameDetailInfo("3411", "Lantern", resource = ResourceInfo(null, 0, 0L, "", "com.game.lantern", 0, 0, null)), ResIdBean().setSourceType(7201))
        TSLaunch().launchGame(app, params)
        awaitUntil { "ue.action.event.mw.entergamesucceeded" in received && shadowOf(app).peekNextStartedActivity() != null }

        // The game's screen comes up; the overlay floats its views over it.
        val game = Robolectric.buildActivity(GameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitUntil { windowViews().any { it is MgsFloatBallView } }
        val ball = windowViews().filterIsInstance<MgsFloatBallView>().singleOrNull()
        assertNotNull("${windowViews()}", ball)
        assertTrue(ball!!.isShown)
        // Its window belongs to the game's screen.
        assertSame(game.window.attributes.token, (ball.layoutParams as WindowManager.LayoutParams).token)

        // The game asks the player for text (its engine message): the room's input dialog opens
        // over the game's screen with the game's text in it.
        ProtocolRegistry.notifyListeners("ue.action.game.upload.fullbodyimg", 7, """{"data": {"hintText": "Say hi", "inputText": "see you at the pier"}}""")
        awaitUntil { ShadowDialog.getLatestDialog() is MgsInputDialog }
        val dialog = ShadowDialog.getLatestDialog() as MgsInputDialog
        assertTrue(dialog.isShowing)
        assertSame(game, dialog.ownerActivity ?: dialog.activity)
        assertEquals("see you at the pier", editTexts(dialog.window!!.decorView).single().text.toString())
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The root views of every window of the process. */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
