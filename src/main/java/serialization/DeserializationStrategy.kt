package serialization

import app.state.u560_2
import u3b1.u780_2

/**
 * Reading half of a serializer; KSerializer joins it with SerializationStrategy.
 */
public interface DeserializationStrategy<T : Any?> {
    public abstract fun deserialize(decoder: u780_2): T

    public abstract val descriptor: u560_2
}
