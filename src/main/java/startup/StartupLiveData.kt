package startup

import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import life.BasicLifeCallback
import life.LifeCallback

/**
 * The engine core's states the MetaVerse developer page watches, taken from the events the engine
 * sends once this object is first used: whether the core loaded (and the error when it did not),
 * the progress of a requested engine version's download, and that version's load result (the
 * version, or the error). The engine sends no separate unzip progress or error message events;
 * those two states hold what is posted to them.
 */
object StartupLiveData {
    val coreStatus: LifeCallback<Pair<Boolean, String>> = BasicLifeCallback()
    val errorMessage: LifeCallback<Pair<String, String>> = BasicLifeCallback()
    val downloadProgress: LifeCallback<Float> = BasicLifeCallback()
    val unzipProgress: LifeCallback<Float> = BasicLifeCallback()
    val coreLoadResult: LifeCallback<Pair<Boolean, String>> = BasicLifeCallback()

    init {
        MetaVerseCore.get().addCallback { event, args ->
            when (event) {
                MVConstant.OUT_AVAILABLE ->
                    coreStatus.setValue((args?.getOrNull(0) == true) to args?.getOrNull(1)?.toString().orEmpty())
                MVConstant.OUT_SPECIFY_VERSION_PROGRESS ->
                    (args?.getOrNull(0) as? Number)?.let { downloadProgress.setValue(it.toFloat()) }
                MVConstant.OUT_SPECIFY_VERSION_RESULT ->
                    coreLoadResult.setValue((args?.getOrNull(0) == true) to args?.getOrNull(1)?.toString().orEmpty())
            }
            null
        }
    }
}
