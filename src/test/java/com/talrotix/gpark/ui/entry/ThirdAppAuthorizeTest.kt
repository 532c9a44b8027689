package com.talrotix.gpark.ui.entry

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.sdk.SdkRequestParams
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.entry.authorize.ThirdAppAuthorizeFragment
import java.time.Duration

/** ACC-THIRD-APP-AUTH: another app's SDK request shows that app (from the backend) and, authorized, gets a token back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThirdAppAuthorizeTest {

    private fun request(appKey: String, checksumOk: Boolean = true): Intent {
        val extras = Bundle()
        SdkRequestParams().apply {
            sdkVersion = 1; callerPackage = "com.example.caller"; this.appKey = appKey; sessionId = "s1"; commandType = 1
        }.toBundle(extras)
        if (!checksumOk) extras.putByteArray(SdkRequestParams.KEY_REQ_CHECK_SUM, byteArrayOf(1))
        extras.putString("gpark_auth_request_state", "st-9")
        return Intent(RuntimeEnvironment.getApplication(), GparkEntryActivity::class.java).putExtras(extras)
    }

    @Test
    fun authorizeSendsTheTokenBackToTheCaller() {
        val appKey = "key" + System.nanoTime()
        Backend.put("""{"collection": "apps", "values": {"$appKey": {"icon": "", "name": "Puzzle Box", "description": ""}}}""")
        awaitStartTasks()
        runBlocking { GlobalContext.get().get<AccountStore>().register("auth" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }

        val activity = Robolectric.buildActivity(GparkEntryActivity::class.java, request(appKey)).setup().get()
        var page: ThirdAppAuthorizeFragment? = null
        repeat(100) {
            page = activity.supportFragmentManager.fragments.filterIsInstance<ThirdAppAuthorizeFragment>().firstOrNull()
            if (page == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        }
        assertEquals("Third app auth title Puzzle Box", page!!.binding.titleText.text.toString())
        // The page's controls read as what they do: cancel, or authorize the app.
        assertEquals("Cancel" to "Authorize", page!!.binding.descriptionText.text.toString() to page!!.binding.buttonText.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("== authorize: ${drawWindow(activity, "third_app_authorize")}")
        touch(page!!.binding.buttonText)
        repeat(100) { if (!activity.isFinishing) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        val answer = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.caller", answer.`package`)
        assertEquals(200, answer.getIntExtra("gpark_resp_error_code", 0))
        assertEquals("st-9", answer.getStringExtra("gpark_auth_request_state"))
        assertTrue(answer.getStringExtra("gpark_auth_resp_access_token")!!.isNotEmpty())
    }

    @Test
    fun aTamperedRequestIsAnsweredInvalidAndClosed() {
        awaitStartTasks()
        val activity = Robolectric.buildActivity(GparkEntryActivity::class.java, request("k", checksumOk = false)).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(-1, shadowOf(activity).nextStartedActivity.getIntExtra("gpark_resp_error_code", 0))
    }
}
