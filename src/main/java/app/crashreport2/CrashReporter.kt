/*
 * Installs xCrash handlers for Java and native crashes and turns each captured crash into a
 * Pandora report. Both xCrash callbacks go through reportCrash and reportTruncated, which caps the
 * stack, and then into sendReport; reportEvent goes straight to sendReport with the event flag
 * set. sendReport picks a CrashType from the SourceType and passes Pandora.observeRequest a
 * callback that fills ErrorParams and then runs every function in handlers. Handlers are only
 * invoked from that callback, so one added after its crash is not applied to that report.
 */
package app.crashreport2

import android.content.Context
import app.handler.IdHelper
import app.handler.ProcessNames
import app.ids.SourceType
import com.meta.pandora.Pandora
import xcrash.XCrash

class CrashReporter(private val context: Context, sourceType: SourceType) {
    companion object {
        /**
         * Target of both xCrash callbacks; type is "java" or "native" as set in init, and crash
         * stacks are capped before sending.
         */
        @JvmStatic
        private fun reportCrash(
            self: CrashReporter,
            sourceType: SourceType,
            message: String,
            stack: String,
            type: String) {
            self.reportTruncated(self.context, sourceType, message, stack, type)
        }

        /**
         * Sends with isEvent true, so eventType is used and the stack is not truncated.
         */
        @JvmStatic
        private fun reportEvent(
            self: CrashReporter,
            sourceType: SourceType,
            message: String,
            stack: String,
            type: String) {
            self.sendReport(self.context, sourceType, message, stack, type, true)
        }

        /**
         * Handlers run in list order after the standard fields are set, so they can add fields or
         * overwrite these ones; setErrorMessage throws on an empty message, and then no handler
         * runs.
         */
        private fun fillParams(
            type: String,
            message: String,
            processName: String,
            stack: String,
            self: CrashReporter,
            sourceType: SourceType,
            crashType: CrashType,
            params: ErrorParams) {
            params.isImmediately = true
            params.setCrashId(IdHelper.generateCrashId(type))
            params.setErrorMessage(message)
            params.setProcessName(processName)
            params.setErrorStack(stack)

            self.handlers.forEach {
                it.invoke(sourceType, crashType, params)
            }
        }
    }

    /**
     * Each function gets the source, the CrashType chosen in sendReport and the params being
     * filled.
     */
    val handlers = mutableListOf<(SourceType, CrashType, ErrorParams) -> Unit >()
    init {
        // Java and native crashes are rethrown after the callback and ANRs are not captured;
        // all-thread dumps cover at most 10 threads whose names match the whitelists, and at most
        // 10 log files are kept per kind.
        XCrash.init(
            context,
            XCrash.InitParameters().enableJavaCrashHandler().enableNativeCrashHandler()
                .disableAnrCrashHandler().setJavaRethrow(true).setJavaLogCountMax(10).setJavaDumpAllThreadsWhiteList(
                    arrayOf(
                        "^main$",
                        "^Binder:.*",
                        ".*Finalizer.*"))
                .setJavaCallback { message, stack -> reportCrash(this, sourceType, message, stack, "java") }
                .setJavaDumpAllThreadsCountMax(10)
                .setNativeRethrow(true).setNativeLogCountMax(10).setNativeDumpAllThreadsWhiteList(
                    arrayOf(
                        "^xcrash\\.sample$",
                        "^Signal Catcher$",
                        "^Jit thread pool$",
                        ".*(R|r)ender.*",
                        ".*Chrome.*"))
                .setNativeDumpAllThreadsCountMax(10)
                .setPlaceholderCountMax(3)
                .setPlaceholderSizeKb(512)
                .setLogFileMaintainDelayMs(1 * 1000)
                .setNativeCallback { message, stack -> reportCrash(this, sourceType, message, stack, "native") }
        )
    }

    /**
     * Type for crashes, e.g. SourceType.mw gives KIND_12; any source not listed gives KIND_17.
     */
    private val SourceType.crashType: CrashType get() = when (this) {
        SourceType.host -> CrashType.KIND_0
        SourceType.vaP -> CrashType.KIND_7
        SourceType.vaX -> CrashType.KIND_8
        SourceType.mw -> CrashType.KIND_12
        SourceType.mwRender -> CrashType.KIND_15
        SourceType.metaflash -> CrashType.KIND_20
        else -> CrashType.KIND_17
    }

    /**
     * Type for events; vaX maps to KIND_8 here as in crashType, so its crashes and events share
     * one type.
     */
    private val SourceType.eventType: CrashType get() = when (this) {
        SourceType.host -> CrashType.KIND_2
        SourceType.vaP -> CrashType.KIND_10
        SourceType.vaX -> CrashType.KIND_8
        SourceType.mw -> CrashType.KIND_11
        SourceType.mwRender -> CrashType.KIND_14
        SourceType.metaflash -> CrashType.KIND_21
        else -> CrashType.KIND_17
    }

    private fun sendReport(
        context: Context,
        sourceType: SourceType,
        errorMessage: String,
        errorStack: String,
        type: String,
        isEvent: Boolean) {
        // A null process name is sent as an empty string.
        val processName = ProcessNames.getProcessName(context) ?: ""
        val crashType = if (isEvent) sourceType.eventType else sourceType.crashType
        // it!! throws inside the callback if Pandora passes null params.
        Pandora.observeRequest(crashType) {
            fillParams(
                type,
                errorMessage,
                processName,
                errorStack,
                this,
                sourceType,
                crashType,
                it!!)
        }

        // Blocks the crashing thread for one second before returning to xCrash; runCatching
        // swallows an InterruptedException.
        kotlin.runCatching {
            Thread.sleep(1000)
        }
    }

    private fun reportTruncated(
        context: Context,
        sourceType: SourceType,
        errorMessage: String,
        errorStack: String,
        type: String) {
        var stack = errorStack
        val stackSplit = stack.split("\n")
        // E.g. a 450-line stack keeps its first 300 lines plus the marker line, 301 in all; a
        // stack of exactly 300 lines is sent unchanged.
        if (stackSplit.size > 300) {
            val stackTruncate = stackSplit.asIterable().take(300).joinToString("\n")
            stack = "$stackTruncate" + "\n\t...too long be cut"
        }

        sendReport(context, sourceType, errorMessage, stack, type, false)
    }
}
