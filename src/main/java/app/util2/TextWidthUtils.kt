/*
 * Measures strings in display units where wide characters count as two and narrow ones as one, and
 * finds how many characters fit a given width after whitespace is removed. The two width functions
 * classify characters differently: getDisplayWidth checks Unicode ranges and blocks,
 * truncateToWidth checks only whether the char code is below 128.
 */
package app.util2

import android.util.Pair
import java.util.regex.Pattern

/**
 * 文本处理工具类
 */
object TextWidthUtils {
    /**
     * 计算字符串在界面中显示的长度
     *
     * @param s 需要处理的字符串
     * @return 返回字符串的长度（单个汉字或中文标点为2）
     */
    fun getDisplayWidth(s: String): Int {
        var displayWidth = 0
        for (char in s) {
            // The CJK unified ideograph range, or any char in the punctuation blocks below, counts
            // as two; e.g. "a中，" gives 1 + 2 + 2 = 5.
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(char.toString()).matches() || isFullWidthChar(char)) {
                displayWidth += 2
            } else {
                displayWidth += 1
            }
        }
        return displayWidth
    }

    /**
     * 去除空白字符后计算超出指定宽度时的截断位置
     *
     * @param s 需要处理的字符串
     * @param maxWidth 最大显示宽度
     * @return Pair<是否超出范围, 截断位置>
     */
    fun truncateToWidth(s: String, maxWidth: Int): Pair<Boolean, Int> {
        // All whitespace, including tabs and line breaks, is stripped before measuring, so the
        // returned position indexes the stripped string, not s.
        val m = Pattern.compile("\\s*|\t|\r|\n").matcher(s)
        val stringFilter = m.replaceAll("")

        var displayWidth = 0
        var actualLength = 0

        for (i in stringFilter.indices) {
            val char = stringFilter[i]

            if (char.code < 128) {
                // 半角字符
                displayWidth++
            } else {
                // 全角字符
                displayWidth += 2
            }
            // 恰好达到最大宽度，或全角字符超出一位
            if (maxWidth == displayWidth || char.code >= 128 && maxWidth + 1 == displayWidth) {
                // Since the width only grows, at most one index matches: where it equals maxWidth,
                // or where a wide char pushes it one past; e.g. maxWidth 3 and "ab中" reaches 4 at
                // index 2.
                actualLength = i
            }
        }

        val isOverMax = displayWidth > maxWidth
        // The position is the matched index plus one; for "ab中" with maxWidth 3 this returns
        // (true, 3).
        return Pair(isOverMax, actualLength + 1)
    }

    /**
     * 判断字符是否属于中文标点等符号区块
     */
    fun isFullWidthChar(char: Char): Boolean {
        return when (Character.UnicodeBlock.of(char)) {
            Character.UnicodeBlock.GENERAL_PUNCTUATION,
            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
            Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS,
            Character.UnicodeBlock.VERTICAL_FORMS -> true
            else -> false
        }
    }
}
