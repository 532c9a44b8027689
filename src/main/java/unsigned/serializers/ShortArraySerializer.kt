/*
 * Serializes a UShortArray as a sequence of inline elements, each stored as a signed Short with
 * the same bit pattern: 65535u is written as -1 and read back as 65535u. Decoding appends elements
 * in order into a ShortArrayBuilder, and empty() gives a zero-length array.
 */
package unsigned.serializers

internal object ShortArraySerializer : Serializer<UShortArray>,
    Bib<UShort, UShortArray, ShortArrayBuilder>(UShort.serializer()) {

    override fun collectionSize(collection: UShortArray): Int {
        return collection.size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        // The index only locates the element for the decoder; checkIndex is unused and values are
        // appended in the order read.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun UShortArray.toBuilder(): ShortArrayBuilder {
        return ShortArrayBuilder(this)
    }

    override fun empty(): UShortArray {
        return UShortArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) {
        // Only the first size elements are written, even if content is longer.
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
        }
    }
}
