package app.coroutines

internal val COROUTINE_PREFIX = "_COROUTINE"

/**
 * Builds a synthetic [StackTraceElement] for the class `_COROUTINE.<clazz>` and the
 * method `_`, taking the file name and line number from the top frame of [throwable].
 */
internal fun createStackTraceElement(throwable: Throwable, clazz: String): StackTraceElement =
    frameFor(throwable, clazz)

internal fun frameFor(throwable: Throwable, clazz: String): StackTraceElement {
    // An empty stack trace throws here. Only the file name and line number of the top frame are
    // kept.
    val original = throwable.stackTrace[0]
    return StackTraceElement(
        COROUTINE_PREFIX + "." + clazz,
        "_",
        original.fileName,
        original.lineNumber
    )
}
