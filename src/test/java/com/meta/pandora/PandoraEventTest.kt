package com.meta.pandora

import analytics.EventReporter
import app.ids.AppDataStore
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.testing.Backend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Pandora set up the way the app's start does (preInit with its config, then init) queues an event
 * reported through the app's tracking call in its database and posts it to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PandoraEventTest {
    @Test
    fun reportedEventReachesBackend() {
        // The backend's SDK config names the event as one to send at once.
        post("__stub/put", """{"collection": "pandoraconfig", "values": {"sdk": {"specific_kind_list": ["c_test_click"]}}}""")
        Pandora.preInit(RuntimeEnvironment.getApplication(), AppDataStore("test-app", Backend.baseUrl))
        Pandora.checkAndTryInit()
        waitFor("records", "pandora/v1/getConfig")

        EventReporter.report(Event("c_test_click", "test click"), mapOf("gameid" to "g42"))

        val seen = waitFor("pandoraevents", "c_test_click")
        assertTrue(seen, seen.contains("\"gameid\": \"g42\"") && seen.contains("pandora_app_start"))
    }

    private fun waitFor(collection: String, text: String): String {
        val deadline = System.currentTimeMillis() + 40_000
        var seen = ""
        while (System.currentTimeMillis() < deadline && !seen.contains(text)) {
            Thread.sleep(200)
            seen = URL("${Backend.baseUrl}__stub/get?collection=$collection").readText()
        }
        return seen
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
