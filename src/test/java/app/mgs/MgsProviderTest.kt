package app.mgs

import android.app.Application
import android.os.Looper
import app.im.IdentityHelper
import app.mgs.bridge.MgsHostBridge
import app.mgs.impl.MgsServiceImpl
import callback.CallListener
import callback.ResultListener
import com.talrotix.gpark.testing.awaitUntil
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.tencent.mmkv.MMKV
import mgssdk.MgsManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import mgs.interactor.HostConfig

/** A game's MGS SDK asks the host through the host's providers (CpInvokeProvider, CpEnvProvider) and its MGS service (MgsIPCService), and gets the host's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MgsProviderTest {
    private fun startMgs(): Application {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        initCpEventBusFor(app)
        IdentityHelper.init(app)
        val bridge = MgsHostBridge(Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create()).build())
        MgsServiceImpl.init(app, HostConfig("online", false, null, true, false, false, false, false), bridge)
        return app
    }

    @Test
    fun aGamesConfigCallIsAnsweredThroughTheHostsProvider() {
        val app = startMgs()
        val game = MgsManager.getInstance()
        game.init(app, "channel", "g1", "key", object : CallListener {
            override fun onSuccess() {}
            override fun onFail(errorCode: Int, errorInfo: String?) {}
        })
        var answer: String? = null
        game.config(app, "getMgsVersionCode", "{}") { answer = it }
        repeat(100) { if (answer == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("20300", JSONObject(answer!!).getString("jsonData"))
        MgsInteractor.mgsKv.saveEnv("pre")
        assertEquals(1, game.getCurrentEnv(app))
    }

    @Test
    fun aGamesSdkFindsTheHostsMgsServiceAndItsCallIsAnswered() {
        val app = startMgs()
        // The system binds the service the manifest declares (and brings it up), as a game's bind would.
        System.setProperty("robolectric.bindRealServices", "true")
        try {
            var connected: Any? = null
            val game = MgsManager.getInstance()
            game.init(app, "channel", "g1", "key", object : CallListener {
                override fun onSuccess() { connected = true }
                override fun onFail(errorCode: Int, errorInfo: String?) { connected = errorCode }
            })
            awaitUntil { connected != null }
            assertEquals(true, connected)
            var answer: String? = null
            val listener = object : ResultListener {
                override fun onSuccess(requestType: Int, message: String?) { answer = message }
                override fun onFail(requestType: Int, errorCode: Int, errorInfo: String?) { answer = "$errorCode $errorInfo" }
            }
            // The host takes the game's callback on its IO thread: the game asks until it is answered.
            awaitUntil { answer != null || game.invoke("getMgsVersionCode", 1, "{}", listener).let { false } }
            assertEquals("20300", answer)
        } finally {
            System.clearProperty("robolectric.bindRealServices")
        }
    }
}
