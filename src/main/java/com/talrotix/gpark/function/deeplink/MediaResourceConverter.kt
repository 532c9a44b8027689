/*
 * Turns local media paths into PostMediaResource entries, reading the mime type, size and path
 * from LocalMedia.
 */
package com.talrotix.gpark.function.deeplink

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.post.PostMediaResource
import app.lifecycle2.getMediaPath

object MediaResourceConverter {

    /**
     * 将本地文件路径转换为PostMediaResource格式
     * @param context 上下文
     * @param mediaUris 本地文件路径列表
     * @return PostMediaResource列表
     */
    fun toPostMediaResources(
        context: Context,
        mediaUris: List<String>?
    ): List<PostMediaResource>? {
        // A null or empty list yields null rather than an empty list. Otherwise the output keeps
        // input order, with one entry per path.
        return mediaUris?.takeIf { it.isNotEmpty() }?.map { path ->
            val localMedia = LocalMedia.generateLocalMedia(context, path)
            PostMediaResource(
                PostMediaResource.mimeTypeToResourceType(localMedia.mimeType),
                "",
                null,
                localMedia.width,
                localMedia.height,
                getMediaPath(localMedia)
            )
        }
    }
}
