package app.analytics3

import app.env.AppEnv
import com.meta.pandora.data.entity.Event
import app.di2.buildSimpleClient
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.sentEvents
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's start-up calls (EventTracker.start, then initialize) set Pandora up, and an event tracked
 * with pairs reaches the backend stand-in with its params and send time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventTrackerTest {
    @Test
    fun trackedPairsReachBackend() {
        post("__stub/put", """{"collection": "pandoraconfig", "values": {"sdk": {"specific_kind_list": ["c_test_click"]}}}""")
        val app = RuntimeEnvironment.getApplication()
        EventTracker.start(app, AppEnv.host)
        EventTracker.initialize(app, false, app.packageName, AppEnv.host)

        EventTracker.trackPairs(Event("c_test_click", "test click"), "gameid" to "g77", "skipped" to null)

        val deadline = System.currentTimeMillis() + 40_000
        var seen = ""
        while (System.currentTimeMillis() < deadline && !seen.contains("g77")) {
            Thread.sleep(200)
            seen = URL("${Backend.baseUrl}__stub/get?collection=pandoraevents").readText()
        }
        assertTrue(seen, seen.contains("\"gameid\": \"g77\"") && seen.contains("kind_event_time") && !seen.contains("skipped"))
    }

    @Test
    fun aRequestAnsweredWithAnErrorCodeIsReportedAsARequestError() {
        val app = RuntimeEnvironment.getApplication()
        EventTracker.start(app, AppEnv.host)
        EventTracker.initialize(app, false, app.packageName, AppEnv.host)

        // The backend answers a path it does not know with 404; the request monitor reports it.
        val path = "no/such/path${System.nanoTime()}"
        buildSimpleClient().newCall(Request.Builder().url(Backend.baseUrl + path).build()).execute().close()

        val sent = sentEvents("pandora_http_request_error") { e -> e.any { it.optString("url").endsWith(path) } }
        assertTrue(sent.toString(), sent.any { it.optString("url").endsWith(path) && it.optInt("code") == 404 })
    }

    private fun post(path: String, json: String) {
        val c = URL(Backend.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }
}
