/*
 * Renders Android views into bitmaps and writes them as PNG files or passes them to the gallery.
 * The Application comes from Koin's GlobalContext when the object initialises, so Koin must hold
 * an Application before ViewUtils is first used. The screenshot directories are resolved lazily
 * from it and fixed after first access. captureBitmap draws a view onto a new bitmap; view2File
 * compresses that bitmap to a given path, saveViewToScreenshot builds a timestamped path inside
 * screenshotDir, and viewSaveGallery hands the bitmap to ImageUtil.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.view.View
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.FileOutputStream

object ViewUtils {
    private val SCREENSHOT_DIR_NAME: String = "mgsScreenshot"

    @SuppressLint("StaticFieldLeak")
    private val application: Application = GlobalContext.get().get()

    /**
     * Below API 24 the app-specific external directory is used; from 24 on, the internal files
     * directory is used.
     */
    val screenshotDir: File by lazy {
        if (Build.VERSION.SDK_INT < 24) {
            externalDir
        } else {
            internalDir
        }
    }
    private val externalScreenshotDirLazy: Lazy<File> = lazy {
        // getExternalFilesDir returns null when shared storage is unavailable, in which case the
        // internal directory is used instead.
        application.getExternalFilesDir(SCREENSHOT_DIR_NAME) ?: internalDir
    }

    val externalDir: File
        get() {
            return externalScreenshotDirLazy.value
        }
    private val internalScreenshotDirLazy: Lazy<File> = lazy {
        File(application.filesDir, SCREENSHOT_DIR_NAME)
    }

    val internalDir: File
        get() {
            return internalScreenshotDirLazy.value
        }

    suspend fun captureBitmap(view: View): Bitmap {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    suspend fun view2File(v: View, dstPath: String): File {
        val bmp: Bitmap = captureBitmap(v)
        var out: FileOutputStream? = null
        try {
            // Nothing is written outside the internal dir unless external storage is
            // MEDIA_MOUNTED. Errors are only printed, so the returned File may not exist.
            val isHasSDCard: Boolean = android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            Logger2.log("ViewUtils", "isHasSDCard: $isHasSDCard")
            // The appended separator stops a sibling folder such as mgsScreenshotOld from passing
            // as inside the internal directory.
            if (!isHasSDCard && !File(dstPath).absolutePath.startsWith(internalDir.absolutePath + File.separator)) {
                throw Exception("failed to create file!")
            }
            out = FileOutputStream(dstPath)
            // PNG is lossless, so the quality value of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Also closes the stream when compress or flush throws.
                out?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Logger2.print("ViewUtils", "dstPath: $dstPath")
        return File(dstPath)
    }

    suspend fun saveViewToScreenshot(view: View): File {
        if (!FileUtils.isNonEmptyFile(screenshotDir)) {
            screenshotDir.mkdirs()
        }
        // Names are unique only per millisecond; a second capture in the same millisecond
        // overwrites the first.
        val file = File(screenshotDir, "view_${System.currentTimeMillis()}.jpg")
        return view2File(view, file.absolutePath)
    }

    suspend fun viewSaveGallery(v: View): Boolean {
        val bitmap = captureBitmap(v)
        // The gallery insert and its result come entirely from ImageUtil.
        return ImageUtil.saveBitmap2Gallery(v.context, bitmap)
    }
}
