/*
 * Adds rendering a single value to a String through a serializer accepting T or a supertype.
 */
package serialization

public interface ValueEncoder : Encoder {
    public fun <T> encodeValueToString(serializer: SerializationStrategy<in T>,value: T):String
}
