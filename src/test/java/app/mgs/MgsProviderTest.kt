package app.mgs

import android.app.Application
import android.os.Looper
import app.im.IdentityHelper
import app.mgs.bridge.MgsHostBridge
import app.mgs.impl.MgsServiceImpl
import callback.CallListener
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

/** A game's MGS SDK asks the host through the host's providers (CpInvokeProvider, CpEnvProvider) and gets the host's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MgsProviderTest {
    @Test
    fun aGamesConfigCallIsAnsweredThroughTheHostsProvider() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        initCpEventBusFor(app)
        IdentityHelper.init(app)
        val bridge = MgsHostBridge(Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create()).build())
        MgsServiceImpl.init(app, HostConfig("online", false, null, true, false, false, false, false), bridge)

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
}
