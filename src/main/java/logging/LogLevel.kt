package logging

/** Levels of [Logger2], lowest first; NONE lets nothing through. */
enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR, NONE
}
