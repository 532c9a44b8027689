/*
 * Encodes a UShort inline as a Short with the same bits, so 40000u is stored as -25536 and read
 * back as 40000u.
 */
package unsigned.serializers

object UShortSerializer : Serializer<UShort> {

    override val descriptor = CacheFactory.create("kotlin.UShort", Short.serializer())

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }

    override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInline(descriptor).decodeShort().toUShort()
    }
}
