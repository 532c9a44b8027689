/*
 * Records caught throwables once enable has been called; before that, report does nothing. report
 * adds the related object to a weak set, logs and sends the throwable as a CrashShield crash when
 * CrashConfig allows it, then passes it to reportOnMainThread. With shouldRethrowOnMainThread
 * returning false, reportOnMainThread posts nothing.
 */
package app.safety

import android.os.Handler
import android.os.Looper
import config.CrashConfig
import crash.CrashLogger
import crash.CrashReporter
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    @JvmField
    var enabled = false

    /**
     * Weak keys let reported objects be garbage collected; isReported checks membership in this
     * set.
     */
    @JvmField
    val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(tr: Throwable, obj: Any) {
        if (!enabled) return
        reportedObjects.add(obj)
        if (CrashConfig.isEnabled()) {
            CrashLogger.log(tr)
            CrashReporter.report(tr, CrashReporter.CrashType.CrashShield).send()
        }
        reportOnMainThread(tr)
    }

    // Rethrowing on the main thread is switched off
    @JvmStatic
    fun shouldRethrowOnMainThread(): Boolean {
        return false
    }

    @JvmStatic
    fun isReported(obj: Any): Boolean {
        return reportedObjects.contains(obj)
    }

    @JvmStatic
    fun reportOnMainThread(th: Throwable) {
        if (shouldRethrowOnMainThread()) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    // The runnable checks itself: report(e, this) adds it to reportedObjects, so a
                    // second run returns early.
                    if (isReported(this)) return
                    try {
                        throw RuntimeException(th)
                    } catch (e: Throwable) {
                        report(e, this)
                    }
                }
            })
        }
    }
}
