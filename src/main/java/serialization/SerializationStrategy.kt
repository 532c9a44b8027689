/*
 * Declares the write side of a serializer: writing a T to a kotlinx Encoder under descriptor.
 */
package serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

public interface SerializationStrategy<T : Any?> {
    public abstract val descriptor: SerialDescriptor

    public abstract fun serialize(encoder: Encoder, value: T)
}
