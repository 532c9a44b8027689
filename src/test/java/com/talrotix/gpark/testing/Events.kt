package com.talrotix.gpark.testing

import android.os.Looper
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The analytics events of [kind] that the app has sent the backend stand-in, once [done] holds for them or 100 s have
 * passed (the app sends its queued events every 30 s, and a send that fails or finds no network waits for the next),
 * running the main looper meanwhile.
 */
fun sentEvents(kind: String, done: (List<JSONObject>) -> Boolean): List<JSONObject> {
    val deadline = System.currentTimeMillis() + 100_000
    while (true) {
        val all = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=pandoraevents").readText()).getJSONObject("data")
        val found = all.keys().asSequence().map { all.getJSONObject(it).getJSONObject("event") }
            .filter { it.optString("pd_kind") == kind }.toList()
        if (done(found) || System.currentTimeMillis() > deadline) return found
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(250)
    }
}
