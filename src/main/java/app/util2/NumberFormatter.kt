package app.util2

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Short forms of counts for display: 999, 1.2K, 3.4M, 5.6B (one decimal, rounded down, with a
 * trailing .0 dropped).
 */
object NumberFormatter {

    private const val K = 1_000L
    private const val M = 1_000_000L
    private const val B = 1_000_000_000L

    private fun decimal(pattern: String) =
        DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.DOWN }

    /** 1234 -> "1.2K", 999 -> "999", null -> "0". */
    fun format(count: Number?): String {
        val n = count?.toLong() ?: 0L
        val abs = kotlin.math.abs(n)
        val oneDecimal = decimal("0.#")
        return when {
            abs >= B -> oneDecimal.format(n.toDouble() / B) + "B"
            abs >= M -> oneDecimal.format(n.toDouble() / M) + "M"
            abs >= K -> oneDecimal.format(n.toDouble() / K) + "K"
            else -> n.toString()
        }
    }

    fun formatCount(count: Number?): String = format(count)

    fun formatNumber(count: Number?): String = format(count)

    fun formatStr(count: Number?): String = format(count)

    fun formatPageView(count: Number?): String = format(count)

    fun formatPlayerCount(count: Number?): String = format(count)

    /** Like format, but whole units only: 1234 -> "1K". */
    fun formatNoDecimal(count: Number?): String {
        val n = count?.toLong() ?: 0L
        val abs = kotlin.math.abs(n)
        return when {
            abs >= B -> "${n / B}B"
            abs >= M -> "${n / M}M"
            abs >= K -> "${n / K}K"
            else -> n.toString()
        }
    }

    /** A score with one decimal: 4.56 -> "4.5", null -> "0.0". */
    fun formatScore(score: Number?): String = decimal("0.0").format(score?.toDouble() ?: 0.0)
}
