/*
 * Builds recording directory paths under the app cache and stores the audio-recording switch in
 * AppDataStore. A change event is reported only when the stored value actually flips.
 */
package app.screenrecord2

import android.content.Context
import app.cache.local.AppDataStore as ServiceProvider
import org.koin.core.context.GlobalContext
import java.io.File

internal object RecordPaths {
    /**
     * Resolved from Koin on first access to RecordPaths, so Koin must already be started, even for
     * the path helpers.
     */
    private val recordSettings: ServiceProvider = GlobalContext.get().get()

    /**
     * Ends with a separator so a file name can be appended directly.
     */
    fun getRecordRootDir(context: Context) = getCacheBaseDir(context) + File.separator + "233record" + File.separator

    fun getRecordSdkDir(context: Context) = getCacheBaseDir(context) + File.separator + "233RecordSDK" + File.separator

    /**
     * Prefers the external cache; when externalCacheDir is null, the internal cacheDir is used.
     */
    fun getCacheBaseDir(context: Context): String {
        var dir: File? = context.externalCacheDir
        if (dir != null) {
            val cacheRootDir: String? = dir.absolutePath
            if (cacheRootDir != null) {
                return cacheRootDir
            }
        }
        dir = context.cacheDir
        return dir.absolutePath
    }

    /**
     * Reports only when isOn differs from the stored value: true sends reportGameExit and false
     * sends reportGameHide. The value is written either way.
     */
    fun updateRecordSwitch(isOn: Boolean, gameId: String) {
        if (isOn != recordSettings.gameCacheHelper.isRecordAudio) {
            if (isOn) {
                GameEventReporter.reportGameExit(gameId)
            } else {
                GameEventReporter.reportGameHide(gameId)
            }
        }
        recordSettings.gameCacheHelper.isRecordAudio = isOn
    }
}
