/*
 * Joins the write and read strategies into one type sharing a single descriptor.
 */
package serialization

import kotlinx.serialization.descriptors.SerialDescriptor

public interface KSerializer<T : Any?> : SerializationStrategy<T>, DeserializationStrategy<T> {
    override val descriptor: SerialDescriptor
}
