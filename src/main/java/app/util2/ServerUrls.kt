package app.util2

import android.os.Build

/** Device capabilities that screens check before changing system bars. */
object ServerUrls {
    /** Status bar content can be drawn under and tinted light from Android 6 (M) on. */
    fun isImmersive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Whether the system is HarmonyOS (its BuildEx reports the "harmony" brand). */
    fun isHarmonyOs(): Boolean = runCatching {
        Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null) == "harmony"
    }.getOrDefault(false)

    /**
     * Whether a bottom dialog lifts itself above the keyboard: a window drawn under the system bars
     * (immersive) is not resized for the keyboard.
     */
    val isKeyboardAdjustEnabled: Boolean get() = isImmersive()
}
