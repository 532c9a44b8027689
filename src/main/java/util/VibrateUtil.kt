package util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import org.koin.core.context.GlobalContext

/** A short tap of the vibrator (a like), where the device has one. */
object VibrateUtil {

    private const val TAP_MS = 30L

    fun vibrate() {
        val context = GlobalContext.getOrNull()?.getOrNull<Context>() ?: return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(TAP_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(TAP_MS)
        }
    }
}
