package app.util2

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Helpers for deriving a color from a bitmap's Palette swatches and for adjusting a color's alpha,
 * saturation and brightness.
 */
object PaletteUtil {
    /**
     * Keeps the hue of color but replaces saturation with saturation and brightness (HSV value)
     * with brightness. Returns color unchanged on any failure.
     */
    private fun blendLuminance(color: Int, brightness: Float, saturation: Float): Int {
        return try {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[1] = saturation
            hsv[2] = brightness
            Color.HSVToColor(hsv)
        } catch (th: Throwable) {
            Timber.e("checkcheck_" + "palette, blendLuminance error due to: " + th)
            color
        }
    }

    /**
     * Replaces the alpha byte of color with alpha scaled to 0..255 and keeps its RGB. For example,
     * alpha = 0.5 gives 127, so the result is 0x7F in the top byte plus the RGB of color.
     */
    fun withAlpha(alpha: Float, color: Int): Int {
        return (alpha * 255).toInt() and 255 shl 24 or (16777215 and color)
    }

    /**
     * Palette generation runs on Dispatchers.Default. Any failure, including an empty swatch list,
     * returns defaultColor. brightness is the output brightness and saturation the output saturation.
     */
    suspend fun getCommonColorSampling(bitmap: Bitmap, defaultColor: Int = Color.GRAY, brightness: Float = 0.2f, saturation: Float = 0.3f): Int {
        return withContext(Dispatchers.Default) {
            try {
                val palette = Palette.from(bitmap).generate()
                var swatchResult = palette.dominantSwatch
                val swatches = palette.swatches
                require(swatches.isNotEmpty()) { "no swatches" }
                var max = swatchResult
                var maxPopulation = 0
                for (swatch in swatches) {
                    if (swatch.population > maxPopulation) {
                        maxPopulation = swatch.population
                        max = swatch
                    }
                }
                // Prefer the most populated swatch when it outnumbers the dominant one
                if (maxPopulation > (swatchResult?.population ?: 0))
                    swatchResult = max
                // Uses defaultColor as the base color when the palette has no dominant swatch.
                PaletteUtil.blendLuminance(swatchResult?.rgb ?: defaultColor, brightness, saturation)
            } catch (e: Throwable) {
                Timber.e("checkcheck_" + "palette, sampling error due to: " + e)
                defaultColor
            }
        }
    }
}
