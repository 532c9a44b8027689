package app.util4

/**
 * Functions to extend toString() and other from standard library for unsigned types
 */

fun uintCompare(v1: Int, v2: Int): Int = (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)


/**
 * Flipping the sign bit maps unsigned order onto signed order, so plain compareTo works.
 */
fun ulongCompare(v1: Long, v2: Long): Int = (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)


@Suppress("NOTHING_TO_INLINE")
internal inline fun ulongToDouble(value: Long): Double = value.let { it.ushr(11).toDouble() * (1L shl 11) + (it and 0x7ff) }

internal fun ulongToString(value: Long, base: Int): String {
    // Non-negative values read the same signed or unsigned, so the signed form is already right.
    if (value >= 0) return value.toString(base)
    // Divide the unsigned value by halving first so the signed division cannot overflow
    val quotient = ((value ushr 1) / base.toLong()) shl 1
    val rem = value - quotient * base.toLong()
    // The remainder lies in [0, 2*base), so at most one correction is needed.
    return if (rem >= base.toLong())
        (quotient + 1L).toString(base) + (rem - base.toLong()).toString(base)
    else
        quotient.toString(base) + rem.toString(base)
}
