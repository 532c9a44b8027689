package serialization

import app.state.u560_2
import u3b1.u781_2

/**
 * Writing half of a serializer; T may be nullable here.
 */
public interface SerializationStrategy<T : Any?> {
    public abstract val descriptor: u560_2

    public abstract fun serialize(encoder: u781_2, value: T)
}
