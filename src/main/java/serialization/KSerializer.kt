package serialization

import app.state.u560_2

/**
 * One object both writes and reads T, sharing one descriptor.
 */
public interface KSerializer<T : Any?> : SerializationStrategy<T>, DeserializationStrategy<T> {
    override val descriptor: u560_2
}
