package app.mgs

import android.app.Application
import android.os.Looper
import app.im.IdentityHelper
import app.mgs.bridge.MgsHostBridge
import app.mgs.impl.MgsServiceImpl
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.ipc.MgsIPCApi
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import mgs.interactor.HostConfig
import callback.GameNoticeListener
import callback.InitConfigListener

/**
 * MGS: the host starts the MGS SDK (MgsServiceImpl.init); a game's calls to the MGS service then
 * answer, and what the game tells the service reaches the host's listeners (settings, notices).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MgsServiceTest {
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun mgsInitAnswersAGamesCallsAndTellsTheHost() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        initCpEventBusFor(app)
        IdentityHelper.init(app)
        val bridge = MgsHostBridge(
            Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create()).build()
        )
        MgsServiceImpl.init(app, HostConfig("online", false, null, true, false, false, false, false), bridge)
        assertTrue(MgsInteractor.isInitialized)

        var answer: String? = null
        MgsIPCApi.handleFeature("getMgsVersionCode", "{}") { answer = it }
        assertEquals(200, JSONObject(answer!!).getInt("code"))
        assertEquals("20300", JSONObject(answer!!).getString("jsonData"))

        val configs = mutableListOf<String>()
        MgsServiceImpl.registerInitConfigEvent(object : InitConfigListener {
            override fun onInitConfig(packageName: String, gameId: String, apiKey: String) { configs += "$packageName $gameId" }
        })
        val init = JSONObject().put("initGameId", "g1").put("initPackageName", "com.game").put("initApiKey", "k")
        MgsIPCApi.handleFeature("initConfig", init.toString()) { answer = it }
        settle { configs.isNotEmpty() }
        assertEquals(listOf("com.game g1"), configs)

        val notices = mutableListOf<String?>()
        MgsServiceImpl.addGameNoticeListener("g1", object : GameNoticeListener {
            override fun onNotice(featureName: String?, json: String?) { notices += featureName }
        })
        MgsIPCApi.handleFeature("setFloatBallVisible", JSONObject().put("packageName", "com.game").put("isVisible", false).toString()) { answer = it }
        assertEquals(200, JSONObject(answer!!).getInt("code"))
        settle { notices.isNotEmpty() }
        assertEquals(listOf<String?>("setFloatBallVisible"), notices)

        // A call whose param is empty is answered as an invalid parameter.
        answer = null
        MgsIPCApi.handleFeature("setFloatBallVisible", "") { answer = it }
        assertEquals(-2000, JSONObject(answer!!).getInt("code"))
    }
}
