package logging

/** Severity of a log message, lowest first; a logger at NONE writes nothing. */
enum class LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }
