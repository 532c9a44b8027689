package unsigned.serializers

/** A builder for an array of ushorts. */
internal class ShortArrayBuilder(private var buffer: UShortArray) : FeedListener<UShortArray>() {
    /**
     * Starts at the passed array's full length, so every element of the initial buffer counts as
     * already appended.
     */
    private var size: Int = buffer.size

    /**
     * Runs after size is set above, since property initializers and init blocks run in declaration
     * order.
     */
    init {
        // reserve an initial capacity up front
        ensureCapacity(10)
    }

    override fun build(): UShortArray = toArray()

    override fun ensureCapacity(requested: Int) {
        if (buffer.size < requested) {
            // Grows to the larger of the request and double the current length. A 4-slot buffer
            // asked for 10 becomes 10; asked for 5 it becomes 8.
            buffer = buffer.copyOf(requested.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun getSize(): Int {
        return size
    }

    /** Appends [element] to the end of this builder. */
    fun append(element: UShort) {
        ensureCapacity()
        buffer[size++] = element
    }

    /**
     * Trims the unused tail, so the result holds exactly size elements.
     */
    fun toArray(): UShortArray = buffer.copyOf(size)
}
