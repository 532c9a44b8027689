/*
 * Serializes Unit by forwarding the descriptor, serialize and deserialize to one MetaGameHelper
 * built from "kotlin.Unit" and the Unit value.
 */
package unsigned.serializers

internal object UnitSerializer : Serializer<Unit> {

    private val delegate = MetaGameHelper("kotlin.Unit", Unit)

    override val descriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
    }
}
