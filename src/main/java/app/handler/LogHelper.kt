/*
 * Routes all logging through logger with the current tag, and only when isDebug is true. isDebug
 * must be set before any log call, since reading it unset throws; logger must be set only if debug
 * is on, because with isDebug false it is never read. Message lambdas run only in debug mode.
 */
package app.handler

import kotlin.properties.Delegates

object LogHelper {

  lateinit var logger: Logger2

  var isDebug: Boolean by Delegates
      .notNull()

  var tag = "Pandora-Log"
    private set

  val TAG get() = tag

  @get:JvmName("debugEnabled")
  val isDebugEnabled get() = isDebug

  fun isDebugEnabled() = isDebug

  @JvmName("currentTag")
  fun getTag() = tag

  @JvmName("currentLogger")
  fun getLogger() = logger

  @JvmName("assignLogger")
  fun setLogger(logger: Logger2) {
    this.logger = logger
  }

  @JvmName("assignDebug")
  fun setDebug(debug: Boolean) {
    isDebug = debug
  }

  abstract class LogTag(val prefix: String)

  object AnrLogTag : LogTag(
      "ANRDetector:"
  )

  object DynamicDomainLogTag : LogTag(
      "DynamicDomain:"
  )

  inline fun debug(block: () -> String) {
    if (isDebug) {
      logger.logD(
          tag, block()
      )
    }
  }

  inline fun error(block: () -> String) {
    if (isDebug) {
      logger.logE(
          tag, block()
      )
    }
  }

  fun debug(message: String) = debug { message }

  /**
   * The LogTag prefix goes before the message, e.g. "ANRDetector:" plus the text.
   */
  inline fun logDebug(msg: () -> String, tag: LogTag) = debug { tag.prefix + msg() }

  fun d(message: String) = debug { message }

  fun e(message: String) = error { message }

  @JvmName("logThrowable")
  fun logError(throwable: Throwable) = throwable.logError()

  fun Throwable.logError() {
    if (isDebug) {
      logger.logThrowable(
          tag, this
      )
    }
  }

  /**
   * Each call prepends again, so "A" then "B" yields "B-A-Pandora-Log".
   */
  fun setTagPrefix(prefix: String) {
    tag = prefix + "-" + tag
  }
}
