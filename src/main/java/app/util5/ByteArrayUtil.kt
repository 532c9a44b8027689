/*
 * Small byte helpers: a sentinel for unset parameters, a shared empty segment instance, range
 * comparison, bounds checks, byte-order swaps and hex formatting. The resolveDefaultParameter
 * functions replace the sentinel with the full size, so callers can pass unsetValue to mean "the
 * whole length".
 */
package app.util5

import chars.CharArrayStrings
import hex.HexDigits

/**
 * Compared by value only; a real position or count equal to it would be read as unset.
 */
private val UNSET = -1234567890
/**
 * A shared instance; replaceEmpty returns a new instance in its place.
 */
private val EMPTY = SegmentBuffer.EmptyByteString()

/**
 * Public read access to the sentinel, for callers of resolveDefaultParameter.
 */
val unsetValue get() = UNSET

val empty get() = EMPTY

/**
 * rangeEquals
 */
fun ByteArray.rangeEquals(aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    // Bounds are not checked here, so an out-of-range index throws from array access. A byteCount
    // of 0 returns true.
    for (i in 0 until byteCount) {
        if (get(i + aOffset) != b[i + bOffset]) return false
    }
    return true
}

/**
 * 检查OffsetAndCount
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // Infix or binds tighter than <, so the first test is negative when either value is negative.
    // Subtracting avoids overflow of offset + byteCount. For example, size 10, offset 8 and count
    // 3 throws, because 2 < 3.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * resolveDefaultParameter
 */
fun ByteSequence.resolveDefaultParameter(position: Int) = if (position == UNSET) size() else position

/**
 * resolveDefaultParameter
 */
fun ByteArray.resolveDefaultParameter(byteCount: Int) = if (byteCount == UNSET) size else byteCount

/**
 * 替换空<EmptyByteString>
 */
fun<T: SegmentBuffer.EmptyByteString> T.replaceEmpty(): T = if (this === EMPTY) SegmentBuffer.EmptyByteString() as T else this

/**
 * reverseBytes
 */
fun Int.reverseBytes() = (
        ((this and (0xff shl 24)) ushr 24) or
                ((this and (0xff shl 16)) ushr 8) or
                ((this and (0xff shl 8)) shl 8) or
                ((this and (0xff shl 0)) shl 24))

/**
 * reverseBytes
 */
fun Long.reverseBytes() = (
        ((this and (0xffL shl 56)) ushr 56) or
                ((this and (0xffL shl 48)) ushr 40) or
                ((this and (0xffL shl 40)) ushr 24) or
                ((this and (0xffL shl 32)) ushr 8) or
                ((this and (0xffL shl 24)) shl 8) or
                ((this and (0xffL shl 16)) shl 24) or
                ((this and (0xffL shl 8)) shl 40) or
                ((this and (0xffL shl 0)) shl 56))

/**
 * reverseBytes
 */
fun Short.reverseBytes() = (
        (toInt() and 0xff shl 8) or
                ((toInt() and 0xff00) ushr 8)).toShort()

/**
 * bArrToHex
 */
fun Byte.bArrToHex(): String {
    val digits = HexDigits.digits()
    // Masking with 0xf keeps negative bytes in range: -1 selects index 15 for both the high and
    // the low nibble.
    val array = charArrayOf(digits[this.toInt() shr 4 and 0xf], digits[this.toInt() and 0xf])
    return CharArrayStrings.concat(array)
}

fun Int.intToHex(): String {
    // Without this case, the leading-zero skip would consume all eight digits and return an empty
    // string.
    if (this == 0)
        return "0"
    val buffer = CharArray(8)
    val digits = HexDigits.digits()
    // Digits run from the most significant nibble down. A negative value has a nonzero top nibble,
    // so it keeps all eight digits.
    buffer[0] = digits[this shr 28 and 0xf]
    buffer[1] = digits[this shr 24 and 0xf]
    buffer[2] = digits[this shr 20 and 0xf]
    buffer[3] = digits[this shr 16 and 0xf]
    buffer[4] = digits[this shr 12 and 0xf]
    buffer[5] = digits[this shr 8 and 0xf]
    buffer[6] = digits[this shr 4 and 0xf]
    buffer[7] = digits[this and 0xf]
    // For 26, the buffer holds six zero nibbles followed by 1 and 10, so offset stops at 6 and two
    // digits remain.
    var offset = 0
    // Skip leading zeros.
    while (offset < 8 && buffer[offset] == '0')
        offset++
    return CharArrayStrings.concatRange(buffer, offset, 8)
}
