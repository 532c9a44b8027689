package logging

/**
 * Logger implementation that ignores all output.
 */
class NoOpLogger : Logger2(LogLevel.NONE) {
  /**
   * Discards every message, whatever level the logger was constructed with.
   */
  override fun write(level: LogLevel, message: String) {
    // no-op
  }
}
