/*
 * Colors the first occurrence of a keyword in a string by wrapping it in a spannable with a
 * foreground color span, falling back to the plain text when there is nothing to color or anything
 * fails.
 */
package app.util2

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * 文本高亮工具
 */
object TextHighlighter {
    /**
     * 高亮文本中第一次出现的关键词
     * @param text 原始文本
     * @param keyword 要高亮的关键词
     * @param color 高亮颜色，默认为蓝色
     * @return 处理后的富文本，出错时返回原始文本
     */
    fun highlight(
        text: String?,
        keyword: String?,
        @ColorInt color: Int = Color.parseColor("#4AB4FF")
    ): CharSequence? {
        if (text == null) return null
        // A blank keyword or empty text returns the original String unchanged rather than a
        // spannable.
        if (keyword.isNullOrBlank() || text.isEmpty()) return text

        // Any exception while building the span yields the uncolored text.
        return runCatching {
            // Only the first match is used; e.g. text "hello world", keyword "world" gives start 6
            // and end 11.
            with(text.indexOf(keyword)) {
                if (this >= 0) {
                    colorRange(
                        text = text,
                        start = this,
                        end = (this + keyword.length).let { end ->
                            if (end > text.length) text.length else end
                        },
                        color = color
                    )
                } else {
                    text
                }
            }
        }.getOrDefault(text)
    }

    fun colorRange(
        text: String,
        start: Int,
        end: Int,
        @ColorInt color: Int
    ): CharSequence =
        if (text.isEmpty() || start < 0 || end < 0) {
            text
        } else {
            SpannableStringBuilder().also { spannable ->
                spannable.append(text)
                // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range is not
                // colored.
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
}
