/*
 * Converts between bytes and Base64 text. decode accepts standard and URL-safe symbols, even mixed
 * in one input, skips whitespace, and ignores trailing padding. It returns null for any other
 * character and for a lone leftover symbol. It packs each four symbols into three bytes and then
 * finishes a last group of two or three. encode reads symbols from a chosen alphabet table, the
 * standard one by default, and pads a one- or two-byte tail with '='.
 */
package app.util5

/**
 * Base64 编解码，支持标准字母表与URL安全字母表。
 */
val standardAlphabet = ByteSequence.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").rawBytes()
/**
 * Differs from the standard table only at indexes 62 and 63.
 */
val urlSafeAlphabet = ByteSequence.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").rawBytes()

/**
 * 解码Base64字符串，含非法字符时返回null
 */
fun decode(data: String): ByteArray? {
    var limit = data.length
    // Trailing '=' and whitespace are dropped so padding is never read as data; whitespace inside
    // the text is skipped in the loop.
    while (limit > 0 && (data[limit - 1] == '=' || data[limit - 1] == '\n' ||
                    data[limit - 1] == '\r' || data[limit - 1] == ' ' || data[limit - 1] == '\t')) {
        limit--
    }
    // Upper bound on output size, computed in Long to avoid overflow: 4 symbols give 3 bytes, 3
    // give 2. Skipped whitespace still counts here, so the buffer is trimmed later.
    val buffer = ByteArray((limit * 6L / 8L).toInt())
    var bufferSize = 0
    var outCount = 0
    var shift = 0

    for (i in 0 until limit) {
        val c = data[i]
        val bits: Int = when (c) {
            in 'A'..'Z' -> c - 'A' // 0 - 25
            in 'a'..'z' -> c - 'a' + 26 // 26 - 51
            in '0'..'9' -> c - '0' + 52 // 52 - 61
            '+', '-' -> 62
            '/', '_' -> 63
            '\n', '\r', ' ', '\t' -> continue // Skip any whitespace. (No other control characters.)
            else -> return null // Invalid character.
        }

        // Adds 6 bits per symbol. Bits above the low 24 are never read, because every flush shifts
        // right by at most 16 and then keeps only 8 bits.
        shift = shift shl 6 or bits
        bufferSize++
        if (bufferSize % 4 == 0) {
            buffer[outCount++] = (shift shr 16).toByte()
            buffer[outCount++] = (shift shr 8).toByte()
            buffer[outCount++] = shift.toByte()
        }
    }

    val lastGroupSize = bufferSize % 4

    when (lastGroupSize) {
        // Six bits cannot make a byte, so the whole input is rejected.
        1 -> {
            // A single leftover character cannot form a byte.
            return null
        }
        2 -> {
            // Two leftover characters hold one byte.
            buffer[outCount++] = (shift shl 12 shr 16).toByte()
        }
        3 -> {
            // Three leftover characters hold two bytes.
            val x = shift shl 6
            buffer[outCount++] = (x shr 16).toByte()
            buffer[outCount++] = (x shr 8).toByte()
        }
    }

    // Calculate the exact size of the result and trim data to that size.
    return if (outCount == buffer.size) {
        buffer // Already the exact size.
    } else {
        // Trimming is needed when whitespace or a partial group left the buffer larger than the
        // data.
        buffer.copyOf(outCount)
    }
}

/**
 * 将字节编码为Base64字符串
 */
fun encode(data: ByteArray, map: ByteArray = standardAlphabet): String {
    // Each started group of three bytes becomes four symbols, so 4 bytes give (6 / 3) * 4 = 8
    // characters.
    val out = ByteArray((data.size + 2) / 3 * 4)

    // Count of bytes covered by complete triples, handled by the loop; the 0 to 2 leftover bytes
    // are handled below.
    val dataSizeMinusDataSizeMod3 = data.size - data.size % 3

    var i = 0
    var index = 0
    while (i < dataSizeMinusDataSizeMod3) {
        val byte0 = data[i++].toInt()
        val byte1 = data[i++].toInt()
        val byte2 = data[i++].toInt()
        // Masking with 0xff before shifting removes sign extension from negative bytes. Each
        // symbol index is therefore within 0..63.
        out[index++] = map[byte0 and 0xff shr 2]
        out[index++] = map[byte0 and 0x03 shl 4 or (byte1 and 0xff shr 4)]
        out[index++] = map[byte1 and 0x0f shl 2 or (byte2 and 0xff shr 6)]
        out[index++] = map[byte2 and 0x3f]
    }

    val remainder = data.size - dataSizeMinusDataSizeMod3
    when (remainder) {
        0 -> {
            // No remainder. 无剩余
        }

        // One leftover byte gives 8 bits, which fill two symbols, followed by "==".
        1 -> {
            val byte0 = data[i++].toInt()
            out[index++] = map[byte0 and 0xff shr 2]
            out[index++] = map[byte0 and 0x03 shl 4]
            out[index++] = '='.code.toByte()
            out[index] = '='.code.toByte()
        }

        // Two leftover bytes give 16 bits, which fill three symbols, followed by one "=".
        2 -> {
            val byte0 = data[i++].toInt()
            val byte1 = data[i++].toInt()
            out[index++] = map[byte0 and 0xff shr 2]
            out[index++] = map[byte0 and 0x03 shl 4 or (byte1 and 0xff shr 4)]
            out[index++] = map[byte1 and 0x0f shl 2]
            out[index] = '='.code.toByte()
        }
    }

    return ByteText.asString(out)
}
