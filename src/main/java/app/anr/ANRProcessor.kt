package app.anr

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.crashreport2.CrashType
import app.ids.PandoraManager

/**
 * Watches the main thread: a task is posted to it every interval, and when it has not run after
 * timeoutMs the main thread's stack is recorded as an ANR (CrashType.KIND_5) through Pandora.
 * Stacks whose text contains an entry of whiteList are not reported.
 */
class ANRProcessor(
    private val application: Application,
    private val pandoraCore: PandoraManager,
    private val whiteList: Array<String>?,
    private val timeoutMs: Long = 5000L,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var tick = 0L

    fun start() {
        Thread({
            while (!Thread.currentThread().isInterrupted) {
                val expected = tick + 1
                mainHandler.post { tick = expected }
                try {
                    Thread.sleep(timeoutMs)
                } catch (e: InterruptedException) {
                    return@Thread
                }
                if (tick != expected) {
                    report()
                    while (tick != expected) Thread.sleep(500)
                }
            }
        }, "pandora-anr").apply { isDaemon = true }.start()
    }

    private fun report() {
        val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { "\tat $it" }
        if (whiteList?.any { stack.contains(it) } == true) return
        pandoraCore.recordCrash(CrashType.KIND_5) {
            setErrorMessage("ANR in ${application.packageName}: main thread blocked ${timeoutMs}ms")
            setErrorStack(stack)
        }
    }
}
