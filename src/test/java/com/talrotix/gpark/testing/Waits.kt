package com.talrotix.gpark.testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (100 ms steps) until [done] or 15 s have passed. */
fun awaitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Runs the main looper (250 ms steps, up to 60) until [done]. */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
        if (done()) return
    }
}

/**
 * From now on, keeps each exception that no code catches, on any thread (the app's crash reporters only log it),
 * then hands it on. Call it after the app's start, which installs those reporters.
 */
fun uncaughtExceptions(): List<Throwable> {
    val seen = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> seen += e; runCatching { before?.uncaughtException(thread, e) } }
    return seen
}

/** What [find] gives once it has given that same view for 2 s: a page that loads or opens again replaces what it showed first. */
fun <T : Any> awaitSteady(find: () -> T?): T {
    var last: T? = null
    var since = 0L
    awaitUntil {
        val now = find()
        if (now !== last) { last = now; since = System.currentTimeMillis() }
        last != null && System.currentTimeMillis() - since > 2000
    }
    return checkNotNull(last) { "nothing shown" }
}
