/*
 * Turns one picked image into a processed JPEG and reports where it was saved. The base activity's
 * hooks drive it: parseIntentArgs loads DuplicateImageActivityArgs, createSelectionModel narrows
 * the picker by mime types and file size, and onSelectResult takes the first pick and runs
 * processImage on the IO dispatcher. processImage copies the source into a fixed cache file,
 * decodes it either whole or sampled and cropped to the requested ratio, and writes it into the
 * caller's folderPath. Results go out through finishWithResult, which replies with code 200 and a
 * path, or an error code and message, and then closes the activity.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import environment.EnvFlagProvider
import app.protocol2.BridgeActionProtocols
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.entity.LocalMedia
import com.meta.biz.ugc.model.DuplicateImageCallbackMsg
import com.talrotix.gpark.data.model.event.ts.DuplicateImageEvent
import elvotec.CpEventBus
import app.env.AppEnv
import imaging.BitmapUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle2.ListUtils
import app.protocol.MessageSender
import app.resources.ResourceIds
import app.storage2.StoragePaths
import app.util2.FileUtils
import app.util2.Md5KeyHasher

class DuplicateImageActivity : BaseChooseImageActivity() {
    companion object {
        private const val EXTRA_PARAMS = "duplicate_image_extra_params"
    }

    /**
     * Null until parseIntentArgs runs; later steps fall back to defaults when it is null, such as
     * messageId 0 and no picker limits.
     */
    private var params: DuplicateImageActivityArgs? = null
    /**
     * True when the request's fromProcess equals AppEnv.mw.name; finishWithResult uses it to pick
     * the reply channel.
     */
    private var isOwnerMatch = false

    override fun createSelectionModel(model: PictureSelectionModel): PictureSelectionModel {
        return model.applyMimeTypes().applyMaxFileSize()
    }

    override fun onFailure(message: String, code: Int) {
        finishWithResult(null, message, code)
    }

    override fun parseIntentArgs() {
        params = intent.getParcelableExtra(EXTRA_PARAMS)
        isOwnerMatch = params?.fromProcess == AppEnv.mw.name

        if (params == null) {
            // Code 1005 reports missing intent params to the caller before the activity closes.
            onFailure("activity parsing params is null", 1005)
            finish()
            return
        }

        // this layout has no header: binding.headerView.isVisible = false
    }

    override fun onSelectResult(list: ArrayList<LocalMedia>) {
        this.params ?: return
        // Only the first selected item is used; an empty list, or an item with no resolvable path,
        // is reported as a cancel with code 2003.
        val localMedia = list.firstOrNull()
        val imagePath = if (localMedia != null) ListUtils.getMediaPath(localMedia) else null

        if (localMedia == null || imagePath.isNullOrEmpty()) {
            onFailure("user cancelled", 2003)
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // The loading view is shown on the main thread before processImage switches to IO. It
            // is dismissed whichever way processing ends, because processImage returns errors in
            // its pair instead of throwing them.
            binding.loadingView.show(message = getString(ResourceIds.loadingText))
            val (path, errorMsg) = processImage(imagePath)

            binding.loadingView.dismiss()

            // A null or empty path means failure; the error text is folded into the message and
            // sent with code 1006.
            if (path.isNullOrEmpty()) {
                onFailure("image processing failed, message:$errorMsg", 1006)
            } else {
                finishWithResult(path, null, 200)
            }
        }
    }

    private val String?.fixDir: File
        get() = File("${StoragePaths.chooseImageDir}/$this")

    /**
     * Resolves the receiver as a file name inside the caller's folderPath.
     */
    private val String?.outputFile: File
        get() = File("${params?.folderPath}/$this")

    /**
     * Returns (outputPath, null) on success, (null, a "not exist" message) when the source file is
     * missing, and (null, the exception message) when any step throws.
     */
    private suspend fun processImage(path: String): Pair<String?, String?> {
        return withContext(Dispatchers.IO) {
            // Declared outside runCatching so the failure branch can still recycle and delete
            // whatever was created before the error.
            var tmpBitmap: Bitmap? = null
            var targetBitmap: Bitmap? = null
            var cacheFile: File? = null
            return@withContext kotlin.runCatching {
                File(path).takeIf { it.exists() }?.let { file ->
                    cacheFile = "duplicateImageCache.jpeg".fixDir
                    // The cache file name is fixed, so a leftover copy from an earlier run is
                    // removed before copying.
                    if (cacheFile!!.exists()) {
                        cacheFile?.delete()
                    }

                    cacheFile?.parentFile?.mkdirs()

                    FileUtils.copyFile(file, cacheFile)

                    val ratioWidth = params?.ratioWidth ?: 0
                    val ratioHeight = params?.ratioHeight ?: 0
                    // Example: ratioWidth 0 decodes the whole image; ratioWidth 4 with ratioHeight
                    // 3 goes through decodeSampled with 4 and then cropToRatio with 4 and 3.
                    if (ratioWidth <= 0 || ratioHeight < 0) {
                        targetBitmap = BitmapFactory.decodeFile(cacheFile?.path)
                    } else {
                        tmpBitmap = BitmapUtils.decodeSampled(cacheFile!!.path, ratioWidth)
                        targetBitmap = BitmapUtils.cropToRatio(tmpBitmap, ratioWidth, ratioHeight)
                    }


                    // The name is the Md5KeyHasher hash of the current time in milliseconds plus
                    // .jpeg, and the bitmap is saved at quality 90.
                    val outputFile = "${Md5KeyHasher.hashKey(System.currentTimeMillis().toString())}.jpeg".outputFile
                    BitmapUtils.saveToFile(targetBitmap, outputFile, 90)

                    // Bitmaps and the cache copy are released only after the JPEG has been
                    // written.
                    tmpBitmap?.recycle()
                    targetBitmap?.recycle()
                    cacheFile?.delete()
                    outputFile.path to null
                } ?: kotlin.run {
                    return@run null to "file $path not exist"
                }
            }.getOrElse {
                // Release whatever was created before the failure
                kotlin.runCatching {
                    tmpBitmap?.recycle()
                    targetBitmap?.recycle()
                    cacheFile?.delete()
                }
                null to it.message
            }
        }
    }

    private fun PictureSelectionModel.applyMaxFileSize(): PictureSelectionModel {
        // A null or non-positive maxFileSize leaves the model unchanged; for example, 0 sets no
        // size limit.
        return params?.maxFileSize.takeIf { (it ?: 0L) > 0 }?.let {
            setSelectMaxFileSize(it)
        } ?: this
    }

    private fun PictureSelectionModel.applyMimeTypes(): PictureSelectionModel {
        // A null list leaves the picker's mime filter unchanged; otherwise every listed type is
        // passed to setQueryOnlyMimeType.
        return params?.mimeTypes?.let {
            setQueryOnlyMimeType(*it.toTypedArray())
        } ?: this
    }

    private fun finishWithResult(path: String?, message: String?, code: Int) {
        // The bridge message is used when the request came from another process or when this
        // process runs with the mw env flag; otherwise the reply is posted on CpEventBus. A null
        // message becomes an empty string only in the bridge message.
        if (!isOwnerMatch || EnvFlagProvider.get().envFlag == AppEnv.mw) {
            MessageSender.buildMessageWithData(
                BridgeActionProtocols.bridgeSelectPhotoCallback,
                params?.messageId ?: 0,
                DuplicateImageCallbackMsg(code, message ?: "", path)
            )
        } else {
            CpEventBus.post(DuplicateImageEvent(params?.messageId ?: 0, path, message, code))
        }
        finish()
    }
}
