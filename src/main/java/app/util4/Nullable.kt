package app.util4

/**
 * Marks a class whose values may be null.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Nullable
