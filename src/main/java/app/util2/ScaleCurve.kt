/*
 * Reshapes progress so it climbs fast early and slowly later: 74.5 maps to 84.5.
 */
package app.util2

/** 分段线性映射：0→3.5，30→50，50→70，99→99，超过99为100 */
object ScaleCurve {
    fun mapProgress(p: Float): Float = when {
        p <= 0f -> 3.5f
        p <= 30f -> 3.5f + p * 46.5f / 30f
        p <= 50f -> p + 20f
        p <= 99f -> 70f + (p - 50f) * 29f / 49f
        else -> 100f
    }
}
