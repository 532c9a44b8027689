/*
 * Describes one image or video attached to a post, holding a remote value, an optional cover, an
 * optional local file path and stored dimensions. Its computed properties choose between the
 * remote and local sources. resPath and thumbnail prefer non-blank remote values and fall back to
 * localPath. size prefers the stored dimensions and otherwise measures the local file. @Parcelize
 * generates the Parcelable code.
 */
package com.talrotix.gpark.data.model.post

import android.content.Context
import android.os.Parcelable
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.MediaUtils
import kotlinx.parcelize.Parcelize
import org.koin.core.context.GlobalContext
import java.io.File

@Parcelize
data class PostMediaResource(
    val resourceType: Int,
    val resourceValue: String,
    val cover: String?,
    val resourceWidth: Int = 0,
    val resourceHeight: Int = 0,
    val localPath: String? = null,
    val itemId: String? = null,
    val gameId: String? = null,
    val key: String? = null

) : Parcelable {

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_IMG = 3
        const val TYPE_VIDEO = 4

        /**
         *  mime type --> [PostMediaResource.resourceType]
         */
        fun mimeTypeToResourceType(mimeType: String): Int {
            // Video is checked before image, so a mime type that passes both checks maps to
            // TYPE_VIDEO; any other mime type yields TYPE_UNKNOWN.
            return when {
                PictureMimeType.isHasVideo(mimeType) -> TYPE_VIDEO
                PictureMimeType.isHasImage(mimeType) -> TYPE_IMG
                else -> TYPE_UNKNOWN
            }
        }

        /**
         * Despite the parameter name, this compares a resourceType value, not a mime string; only
         * 3 and 4 return true.
         */
        fun isSupported(mimeType: Int): Boolean {
            return mimeType == TYPE_IMG
                    || mimeType == TYPE_VIDEO
        }
    }

    /**
     * True only when localPath names an existing regular file; a blank path or a directory gives
     * false.
     */
    val localExist: Boolean get() {
        if (localPath.isNullOrBlank()) {
            return false
        }
        val file = File(localPath)
        return file.exists() && file.isFile
    }

    val resPath: String get() {
        return if (resourceValue.isNullOrBlank()) {
            localPath.orEmpty()
        } else {
            resourceValue
        }
    }

    val size: Pair<Int, Int> get() {
        val width: Int
        val height: Int
        // Stored dimensions are used only when both are positive; for example, 1080x0 falls
        // through to measuring the local file.
        if (resourceWidth > 0 && resourceHeight > 0) {
            width = resourceWidth
            height = resourceHeight
        } else {
            if (isSupported && !localPath.isNullOrBlank()) {
                // Needs Koin to be started with a Context registered, otherwise this lookup
                // throws.
                val context = GlobalContext.get().get<Context>()
                if (isImage) {
                    MediaUtils.getImageSize(context, localPath).apply {
                        width = this.width
                        height = this.height
                    }
                } else {
                    MediaUtils.getVideoSize(context, localPath).apply {
                        width = this.width
                        height = this.height
                    }
                }
            } else {
                // Unsupported types or a blank localPath keep the stored values, which may be zero
                // or negative.
                width = resourceWidth
                height = resourceHeight
            }
        }
        return width to height
    }

    /**
     * Images use their remote value and videos use their cover, each falling back to localPath;
     * unknown types give an empty string.
     */
    val thumbnail: String get() {
        return if (isImage) {
            if (resourceValue.isNullOrBlank()) {
                localPath.orEmpty()
            } else {
                resourceValue
            }
        } else if (isVideo) {
            if (cover.isNullOrBlank()) {
                localPath.orEmpty()
            } else {
                cover
            }
        } else {
            ""
        }
    }

    /**
     * Reads only the stored fields, not size, so equal values, including both zero, count as
     * horizontal.
     */
    val isHorizontal: Boolean get() = resourceWidth >= resourceHeight

    val isImage: Boolean get() = resourceType == TYPE_IMG

    val isNetResource: Boolean get() = !resourceValue.isNullOrBlank()

    val isSupported: Boolean get() = isImage || isVideo

    val isUnknown: Boolean get() = resourceType == TYPE_UNKNOWN

    val isVideo: Boolean get() = resourceType == TYPE_VIDEO
}
