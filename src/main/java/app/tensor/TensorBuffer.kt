/*
 * Stores a flat float buffer sized to its shape's element count, and reshape swaps the shape and
 * buffer together while keeping the leading values that fit.
 */
package app.tensor

class TensorBuffer(var shape: IntArray) {
        private var size: Int = product(shape)
        var buffer: FloatArray
            private set

        init {
            buffer = FloatArray(size)
        }

        val dim: Int
            get() = shape.size

    fun shapeAt(index: Int): Int = shape[index]


    fun reshape(newShape: IntArray) {
        shape = newShape
        val newSize: Int = product(newShape)
        val newBuffer = FloatArray(newSize)
        // Only the shorter length is copied: going from [2,3] (6 values) to [2,2] keeps the first
        // 4, while going to [4,2] keeps all 6 and leaves 2 zeros.
        System.arraycopy(buffer, 0, newBuffer, 0, Math.min(size, newSize))
        buffer = newBuffer
        size = newSize
    }

    companion object {
        private fun product(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            // A one-dimension shape like [5] makes the range 1..0 empty, so the loop is skipped
            // and 5 is returned.
            var ret = shape[0]
            for (i in 1.rangeTo(shape.lastIndex)) {
                ret *= shape[i]
            }
            return ret
        }
    }
}
