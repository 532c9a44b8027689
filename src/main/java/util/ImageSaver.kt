package util

import android.graphics.BitmapFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util2.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Saves local picture files where the user's gallery shows them. */
object ImageSaver {

    /**
     * Saves each file at [paths] to the gallery; [callback] gets, on the main thread, whether all were saved
     * and the paths that were.
     */
    fun saveImages(fragment: Fragment, paths: List<String>, callback: (Boolean, List<String>) -> Unit) {
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val saved = paths.filter { path ->
                val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
                bitmap != null && ImageUtil.saveBitmap2Gallery(context, bitmap)
            }
            callback(saved.size == paths.size, saved)
        }
    }
}
