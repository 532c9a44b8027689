/*
 * Prepares local media and uploads it through MetaUpload, turning every upload outcome into a
 * Resource. compressFile returns a smaller video or image copy, or falls back to the input file.
 * initUpload creates the recorder directory and passes it to MetaUpload.init along with an
 * InitConfig taken from Koin. The three upload methods map each DataResult from MetaUpload's flows
 * through toUploadState. The companion object supplies no-op defaults for the progress, transform
 * and rename callbacks.
 */
package mgs.interactor

import android.app.Application
import app.deeplink.DeepLinkBuilder
import app.download.MetaUpload
import app.storage2.StoragePaths
import app.util2.FileUtils
import app.util2.MediaFormats
import util.CollectionUtils
import com.luck.picture.lib.utils.MediaUtils
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.getCode
import com.meta.lib.api.resolve.data.model.getData
import com.meta.lib.api.resolve.data.model.getException
import com.meta.lib.api.resolve.data.model.getMessage
import com.meta.lib.api.resolve.data.model.getSucceeded
import u1a9.InitConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import recorder.FilePath
import app.data.base.Resource
import top.zibin.luban.Luban
import upload.model.UploadResult
import java.io.File

/**
 * Compresses media before upload and wraps MetaUpload results as Resource states.
 */
class UploadFileInteractor(private val application: Application) {

    /**
     * Returns either a compressed copy or the input itself; runCatching catches any Throwable from
     * probing, compressing or reading the output, so the caller still gets a file to upload.
     */
    fun compressFile(file: File): File {
        val sourcePath = file.absolutePath
        val result = runCatching {
            when {
                // A video is re-encoded only when both of its measured dimensions are positive; a
                // zero or negative width or height returns the input unchanged.
                MediaFormats.isVideoPath(sourcePath) -> {
                    val videoWidthHeight = MediaUtils.getVideoSize(application, sourcePath)
                    if (videoWidthHeight.width > 0 && videoWidthHeight.height > 0) {
                        val compressionBitRate = 900000 // 视频压缩码率，单位为比特
                        val outputFilePathVideo =
                            FileUtils.generateFileName(StoragePaths.uploadCacheDir.absolutePath, ".mp4")
                        // This call receives the source path, output path, dimensions and bit
                        // rate; its outcome is judged only by the file found at
                        // outputFilePathVideo afterwards.
                        DeepLinkBuilder.buildLink(
                            application,
                            file.absolutePath,
                            outputFilePathVideo,
                            videoWidthHeight.width,
                            videoWidthHeight.height,
                            compressionBitRate
                        )
                        // For example, with a 10 MB source a 3 MB output is used, while a 500-byte
                        // or a 12 MB output leaves the 10 MB original in place.
                        val outputFileVideo = File(outputFilePathVideo)
                        // Keep the original when the output is too small or larger than the source
                        if (outputFileVideo.length() > 1024L && outputFileVideo.length() <= file.length()) {
                            outputFileVideo
                        } else {
                            file
                        }
                    } else {
                        file
                    }
                }

                // GIF files skip compression entirely and are uploaded as they are.
                MediaFormats.isGifPath(sourcePath) -> file
                else -> Luban.with(application)
                    .load(sourcePath)
                    .get()
                    .get(0)
            }
        }
        // Files that are neither video nor GIF go through Luban's synchronous get(); an empty
        // result list makes get(0) throw, which ends up here and returns the original.
        return result
            .getOrElse {
                file
            }
    }

    /**
     * A success must carry non-null data because getData is asserted with !!. A failure defaults
     * its code to 0 and its message to an empty string, and a Throwable that is not an Exception
     * becomes a null exception.
     */
    private fun <T> DataResult<T>.toUploadState(): Resource<T> {
        return if (getSucceeded(this)) {
            Resource.Success(getData(this)!!)
        } else {
            Resource.Failure(
                getCode(this) ?: 0,
                getMessage(this) ?: "",
                getException(this) as? Exception
            )
        }
    }

    /**
     * The directory is created before init so that the FilePath handed to MetaUpload names an
     * existing directory; the Koin lookup throws if no InitConfig is registered.
     */
    fun initUpload() {
        val qiniuRecorderDir = StoragePaths.qiNiuRecorderDir
        if (!qiniuRecorderDir.exists()) {
            qiniuRecorderDir.mkdirs()
        }
        val initConfig = GlobalContext.get().get<InitConfig>()
        MetaUpload.init(initConfig, CollectionUtils.toList(FilePath(qiniuRecorderDir.absolutePath)), true, false)
    }

    fun uploadList(
        tag: String,
        files: List<File>,
        count: Boolean = true,
        suffix: String = "",
        onProgress: (String, Int, Int, String, Double) -> Unit = ::ignoreProgress,
        onTransformFile: (File) -> File = ::keepFile,
        onNeedRename: (String, String?) -> Boolean = ::noRename
    ): Flow<List<Resource<UploadResult>>> {
        // Each emission is a whole list, converted element by element so the Resource list keeps
        // the order MetaUpload emitted.
        return MetaUpload.uploadFiles(
            application,
            tag,
            files,
            count,
            suffix,
            onProgress,
            onTransformFile,
            onNeedRename
        ).map {
            CollectionUtils.copyOf(it.map { result -> result.toUploadState() })
        }
    }

    fun uploadListOneByOne(
        tag: String,
        files: List<File>,
        count: Boolean = true,
        suffix: String = "",
        onProgress: (String, Int, Int, String, Double) -> Unit = ::ignoreListProgress,
        onTransformFile: (File) -> File = ::keepListFile,
        onNeedRename: (String, String?) -> Boolean = ::noRenameList
    ): Flow<Resource<UploadResult>> {
        // Emits one Resource per DataResult from uploadOneByOne, so collectors receive results
        // individually rather than as lists.
        return MetaUpload.uploadOneByOne(
            application,
            tag,
            files,
            count,
            suffix,
            onProgress,
            onTransformFile,
            onNeedRename
        ).map { result ->
            result.toUploadState()
        }
    }

    fun uploadSingle(
        tag: String,
        file: File,
        count: Boolean = true,
        suffix: String = "",
        onProgress: (String, Int, Int, String, Double) -> Unit = ::ignoreSingleProgress,
        onTransformFile: (File) -> File = ::keepSingleFile,
        onNeedRename: (String, String?) -> Boolean = ::noRenameSingle
    ): Flow<Resource<UploadResult>> {
        // Wraps MetaUpload.uploadSingle for one file, with the same callbacks and result
        // conversion as the list variants.
        return MetaUpload.uploadSingle(
            application,
            tag,
            file,
            count,
            suffix,
            1,
            1,
            onProgress,
            onTransformFile,
            onNeedRename
        ).map { result ->
            result.toUploadState()
        }
    }

    /**
     * Default callbacks: progress is ignored, files pass through unchanged, and rename requests
     * are declined by always returning false.
     */
    companion object {
        private fun ignoreProgress(
            tag: String,
            position: Int,
            total: Int,
            key: String,
            percent: Double
        ) = Unit

        private fun keepFile(file: File): File = file

        private fun noRename(oldPath: String, newPath: String?): Boolean = false

        private fun keepListFile(file: File): File = file

        private fun noRenameList(oldPath: String, newPath: String?): Boolean = false

        private fun ignoreListProgress(
            tag: String,
            no: Int,
            total: Int,
            key: String,
            percent: Double
        ) = Unit

        private fun ignoreSingleProgress(
            tag: String,
            no: Int,
            total: Int,
            key: String,
            percent: Double
        ) = Unit

        private fun keepSingleFile(file: File): File = file

        private fun noRenameSingle(oldPath: String, newPath: String?): Boolean = false
    }
}
