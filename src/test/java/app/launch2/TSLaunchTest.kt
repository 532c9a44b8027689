package app.launch2

import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.startGameHost
import launch.LaunchParams
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.talrotix.gpark.testing.awaitUntil

/**
 * A game launched through TSLaunch: the launch asks the backend for the game's launch details and
 * the player's MGS account, runs its steps, and the engine starts the game in its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class TSLaunchTest {
    @Test
    fun aLaunchAsksTheBackendAndStartsTheGameInTheEngine() {
        val (app, received) = startGameHost("""[{"id": "3003", "code": "3003", "name": "Harbor",
            "packageName": "com.game.harbor", "expand": "{\"version\": \"1.0\", \"gameId\": \"3003\"}"}]""")
        val account = GlobalContext.get().get<AccountStore>()

        val params = LaunchParams(GameDetailInfo("3003", "Harbor", resource = ResourceInfo(null, 0, 0L, "", "com.game.harbor", 0, 0, null)), ResIdBean().setSourceType(7201))
        TSLaunch().launchGame(RuntimeEnvironment.getApplication(), params)
        awaitUntil { "ue.action.event.mw.entergamesucceeded" in received && shadowOf(app).peekNextStartedActivity() != null }
        assertNull(params.prepareError)
        assertNull(params.launchError)
        // The launch details and the MGS account came from the backend.
        assertEquals("3003", params.mwParams?.gameExpand?.gameCode)
        assertEquals(account.uuid, params.mwParams?.mgsInfo?.openId)
        assertTrue("$received", "ue.action.event.mw.entergamesucceeded" in received)
        // The game's screen comes up in front.
        assertEquals(GameActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
