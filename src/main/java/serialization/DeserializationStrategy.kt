/*
 * Declares the read side of a serializer: producing a T from a Decoder, described by descriptor.
 */
package serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

public interface DeserializationStrategy<T : Any?> {
    public abstract fun deserialize(decoder: Decoder): T

    public abstract val descriptor: SerialDescriptor
}
