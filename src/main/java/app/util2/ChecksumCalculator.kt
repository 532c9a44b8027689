/*
 * Maps a server address and MAC address to 3, 4 or 5 by their summed character codes; "A" and "B"
 * give 131 % 3 + 3 = 5.
 */
package app.util2

/**
 * 校验码计算
 */
object ChecksumCalculator {
    /**
     * 将两个字符串拼接后，按各字符码值之和 mod 3 再加 3 得到结果
     */
    fun computeKeyLength(serverAddr: String, macAddress: String): Int {
        val checksumStr = serverAddr + macAddress
        var checksumAdjusted = 0L
        for (char in checksumStr.indices) {
            checksumAdjusted += checksumStr[char].code
        }
        return (checksumAdjusted % 3).toInt() + 3 // 返回一个 [3, 5] 之间的值
    }
}
