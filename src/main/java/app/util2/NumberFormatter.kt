package app.util2

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Counts as the screens show them: below 1,000 as is, then 1.2K, 3.4M, 5.6B (one decimal, rounded
 * down, ".0" dropped); scores with one decimal.
 */
object NumberFormatter {

    fun format(count: Number?): String {
        val n = count?.toLong() ?: 0L
        if (n < 1000L) return n.toString()
        val (value, unit) = when {
            n >= 1_000_000_000L -> n / 1_000_000_000.0 to "B"
            n >= 1_000_000L -> n / 1_000_000.0 to "M"
            else -> n / 1_000.0 to "K"
        }
        val df = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return df.format(value) + unit
    }

    fun formatCount(count: Number?): String = format(count)
    fun formatNumber(count: Number?): String = format(count)
    fun formatPageView(count: Number?): String = format(count)
    fun formatPlayerCount(count: Number?): String = format(count)
    fun formatStr(count: Number?): String = format(count)

    /** Like [format], but without a decimal: 1,234 gives 1K. */
    fun formatNoDecimal(count: Number?): String {
        val n = count?.toLong() ?: 0L
        return when {
            n >= 1_000_000_000L -> "${n / 1_000_000_000L}B"
            n >= 1_000_000L -> "${n / 1_000_000L}M"
            n >= 1000L -> "${n / 1000L}K"
            else -> n.toString()
        }
    }

    fun formatScore(score: Number?): String = String.format(Locale.US, "%.1f", score?.toDouble() ?: 0.0)
}
