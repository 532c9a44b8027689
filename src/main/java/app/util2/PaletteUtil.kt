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
     * Keeps the hue of i but replaces saturation with f1 and brightness (HSV value) with f.
     * Returns i unchanged on any failure.
     */
    private fun blendLuminance(i: Int, f: Float, f1: Float): Int {
        return try {
            val fArr = FloatArray(3)
            Color.colorToHSV(i, fArr)
            fArr[1] = f1
            fArr[2] = f
            Color.HSVToColor(fArr)
        } catch (th: Throwable) {
            Timber.e("checkcheck_" + "palette, blendLuminance error due to: " + th)
            i
        }
    }

    /**
     * Replaces the alpha byte of i with f scaled to 0..255 and keeps its RGB. For example, f = 0.5
     * gives 127, so the result is 0x7F in the top byte plus the RGB of i.
     */
    fun withAlpha(f: Float, i: Int): Int {
        val i2 = (f * 255).toInt()
        return i2 and 255 shl 24 or (16777215 and i)
    }

    /**
     * Palette generation runs on Dispatchers.Default. Any failure, including an empty swatch list,
     * returns i. f is the output brightness and f2 the output saturation.
     */
    suspend fun getCommonColorSampling(bitmap: Bitmap, i: Int = Color.GRAY, f: Float = 0.2f, f2: Float = 0.3f): Int {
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
                // Uses i as the base color when the palette has no dominant swatch.
                PaletteUtil.blendLuminance(swatchResult?.rgb ?: i, f, f2)
            } catch (e: Throwable) {
                Timber.e("checkcheck_" + "palette, sampling error due to: " + e)
                i
            }
        }
    }
}
