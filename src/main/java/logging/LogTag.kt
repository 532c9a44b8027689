package logging

import timber.log.Timber

/**
 * The app's static log calls (Logger2.tag("x").e(...), Logger2.log(...), Logger.t("x").d(...) ...),
 * written to Timber under a tag; an empty tag leaves Timber's own.
 */
open class LogTag(private val tagName: String = "") {

    private fun tree(): Timber.Tree = if (tagName.isEmpty()) Timber.asTree() else Timber.tag(tagName)

    fun tag(tag: String): LogTag = LogTag(tag)
    fun t(tag: String): LogTag = LogTag(tag)
    fun withTag(tag: String): LogTag = LogTag(tag)
    fun tagged(tag: String): LogTag = LogTag(tag)
    fun tree(tag: String): LogTag = LogTag(tag)
    fun getLogger(tag: String): LogTag = LogTag(tag)

    fun v(message: String?, vararg args: Any?) = tree().v(message, *args)
    fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
    fun d(t: Throwable?, message: String? = null, vararg args: Any?) = tree().d(t, message, *args)
    fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun i(t: Throwable?, message: String? = null, vararg args: Any?) = tree().i(t, message, *args)
    fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = tree().w(t, message, *args)
    fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = tree().e(t, message, *args)

    fun log(message: String?, vararg args: Any?) = d(message, *args)
    fun log(t: Throwable?, message: String? = null, vararg args: Any?) = d(t, message, *args)
    fun logi(message: String?, vararg args: Any?) = i(message, *args)
    fun debug(message: String?, vararg args: Any?) = d(message, *args)
    fun info(message: String?, vararg args: Any?) = i(message, *args)
    fun logInfo(message: String?, vararg args: Any?) = i(message, *args)
    fun warn(message: String?, vararg args: Any?) = w(message, *args)
    fun error(message: String?, vararg args: Any?) = e(message, *args)
    fun error(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun logError(message: String?, vararg args: Any?) = e(message, *args)
    fun logError(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun exception(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun logException(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun logThrowable(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
    fun reportError(t: Throwable?, message: String? = null, vararg args: Any?) = e(t, message, *args)
}
