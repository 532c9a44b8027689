package app.mgs

import android.app.Application
import android.os.Looper
import app.im.IdentityHelper
import com.meta.biz.mgs.data.mw.MWCallBackImMessage
import com.meta.biz.mgs.data.mw.MWImMessage
import com.meta.biz.mgs.im.MWMessageRegistry
import com.meta.biz.mgs.im.listener.MwImListener
import com.talrotix.gpark.data.model.im.ImInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A game's IM call (SendTextMessage) goes through MWMessageRegistry to the app's IM and back: the
 * call's result, its callback, and the message arriving (to the user themself) as a push.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MwImBridgeTest {
    @Test
    fun aGamesImCallIsServedAndAnswered() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        initCpEventBusFor(app)
        IdentityHelper.init(app)
        IdentityHelper.connect(ImInfo("tim", "key", "token", app.packageName, "user-1"))

        val replies = mutableListOf<MWCallBackImMessage>()
        MWMessageRegistry.register(true, object : MwImListener {
            override fun sendToMwImMessage(messageId: Int, message: MWCallBackImMessage) { replies += message }
        })
        val call = MWImMessage("IM", "V2TIMManager", "SendTextMessage", hashMapOf("receiver" to "user-1", "message" to "hi"))
        MWMessageRegistry.deliverCmdMessage(call, 7, true)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (replies.map { it.getImType() }.containsAll(listOf("Result", "Callback", "Listener"))) break
            Thread.sleep(20)
        }
        val types = replies.map { it.getImType() }
        assertTrue(types.toString(), types.containsAll(listOf("Result", "Callback", "Listener")))
        assertEquals("onRecvNewMessage", replies.first { it.getImType() == "Listener" }.getFunctionName())
    }
}
