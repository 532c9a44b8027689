/*
 * Requires every encoder to expose a serializersModule for implementers to supply.
 */
package serialization

import kotlinx.serialization.modules.SerializersModule

public interface Encoder {
    public val serializersModule: SerializersModule
}
