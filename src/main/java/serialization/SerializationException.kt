/*
 * Base serialization failure, an IllegalArgumentException carrying an optional message and cause.
 */
package serialization

public open class SerializationException : IllegalArgumentException {
    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
