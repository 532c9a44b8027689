package logging

 /**
  * Subclasses only supply write; the level filtering stays in log.
  */
 abstract class Logger2 {
  /** Sets the current log level, controlling if messages are ignored or ultimately logged. */
  var level: LogLevel

  constructor(initialLevel: LogLevel) {
    level = initialLevel
  }

  fun debug(message: String) {
    log(LogLevel.DEBUG, message)
  }

  fun error(message: String) {
    log(LogLevel.ERROR, message)
  }

  fun info(message: String) {
    log(LogLevel.INFO, message)
  }

  fun warn(message: String) {
    log(LogLevel.WARNING, message)
  }

  /** Returns true if a message at the specified [level] will be loggable. */
  fun isLoggable(level: LogLevel): Boolean = this.level <= level

  /** Log [message] at the specified [level] if it is [loggable][isLoggable]. */
  fun log(level: LogLevel, message: String) {
    // Passes only messages whose level is at or above the current level, so write never sees
    // filtered ones.
    if (isLoggable(level)) write(level, message)
  }

  /** Log the message produced by [message] at the specified [level] if it is [loggable][isLoggable]. */
  fun log(level: LogLevel, message: () -> String) {
    // The lambda runs only when loggable, so costly messages are never built when filtered.
    if (isLoggable(level)) write(level, message())
  }

  /**
   * Actually writes a log message at the specified [level]. This is only called if the message is
   * [loggable][isLoggable].
   */
  abstract fun write(level: LogLevel, message: String)
}
