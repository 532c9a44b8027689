package app.util2

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Counts shown on screens: below 1000 as they are, above in K, M and B with at most one decimal
 * (1234 gives "1.2K"); a null count shows as 0.
 */
object NumberFormatter {

    private val units = listOf(1_000_000_000L to "B", 1_000_000L to "M", 1_000L to "K")

    fun format(count: Number?): String = compact(count, "0.#")

    fun formatCount(count: Number?): String = format(count)

    fun formatNumber(count: Number?): String = format(count)

    fun formatStr(count: Number?): String = format(count)

    fun formatPageView(count: Number?): String = format(count)

    fun formatPlayerCount(count: Number?): String = format(count)

    /** Like [format], with whole units only: 1890 gives "1K". */
    fun formatNoDecimal(count: Number?): String = compact(count, "0")

    /** A score with one decimal: 4.56 gives "4.5"; a null score gives "0.0". */
    fun formatScore(score: Number?): String =
        DecimalFormat("0.0").apply { roundingMode = RoundingMode.DOWN }.format(score?.toDouble() ?: 0.0)

    private fun compact(count: Number?, pattern: String): String {
        val value = count?.toLong() ?: 0L
        val (unit, suffix) = units.firstOrNull { value >= it.first } ?: return value.toString()
        val format = DecimalFormat(pattern).apply { roundingMode = RoundingMode.DOWN }
        return format.format(value.toDouble() / unit) + suffix
    }
}
