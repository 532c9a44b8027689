/*
 * Keeps a comment draft's picked images and GIF emojis in state and uploads the images. addImages
 * first puts each file into state with no URL and records its key in uploadingKeys, then starts
 * one upload for the whole batch. Each success fills in that image's URL through updateImageUrl,
 * and any failure runs retryImages, which drops images still lacking a URL. Removing an image
 * takes its key out of uploadingKeys, which the uploader's checker reads. Upload progress goes to
 * listeners registered under the image's key.
 */
package com.talrotix.gpark.ui.post.comment

import android.content.ComponentCallbacks
import android.os.SystemClock
import app.core.BaseViewModel
import app.handler.Flow2
import app.lifecycle2.insert
import app.lifecycle2.insertAll
import app.lifecycle2.mapFirst
import app.lifecycle2.removeIf
import app.resource.data
import app.resource.isSuccess
import app.resource.message
import com.airbnb.mvrx.ViewModelContext
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.data.model.community.GifEmojiInfoWrapper
import com.talrotix.gpark.data.model.community.PostCommentImageUpload
import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.meta.MetaAppStoreHolder
import mgs.interactor.UploadFileInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import java.io.File

class ArticleCommentInputViewModel(
    initialState: ArticleCommentInputState,
    private val mediaUploader: UploadFileInteractor,
) : BaseViewModel<ArticleCommentInputState>(initialState) {

    /**
     * Keys of images still wanted in the running upload; the uploader's checker reads it for each
     * file.
     */
    private val uploadingKeys = Flow2<String>()
    /**
     * Progress callbacks keyed the same way as objectKey, as requestId_path.
     */
    private val progressListeners = HashMap<String, (Int) -> Unit>()

    override fun onCleared() {
        uploadingKeys.clear()
        progressListeners.clear()
        super.onCleared()
    }

    fun clearKeyboardFlag() {
        setState { copy(delayKeyboard = null) }
    }

    /**
     * The elapsed-time stamp makes each pair distinct, so calling again with the same code still
     * yields a new state value.
     */
    fun updateUploadProgress(requestCode: Int) {
        val current = SystemClock.elapsedRealtime()
        setState { copy(permissionCallback = Pair(requestCode, current)) }
    }

    /**
     * After 300 ms the flag becomes true only if it was false; null or true both become false. For
     * example, null becomes false because null == false is false.
     */
    fun delayKeyboard() = viewModelScope.launch {
        delay(300)
        setState { copy(delayKeyboard = delayKeyboard == false) }
    }

    fun getGifEmojiCount(): Int {
        val state = this.snapshotState()
        return state.emojis?.size ?: 0
    }

    fun getPostMedia(): List<PostMedia>? {
        val state = this.snapshotState()
        return state.images?.map { upload ->
            upload.toPostCommentImage()
        }
    }

    fun getImageCount(): Int {
        val state = this.snapshotState()
        return state.images?.size ?: 0
    }

    fun hasFailedImage(): Boolean {
        val state = this.snapshotState()
        // An image with a blank or null URL has not finished uploading, or its upload failed.
        return state.images?.any { upload ->
            upload.url.isNullOrBlank()
        } ?: false
    }

    fun putProgressListener(id: String, callback: (Int) -> Unit) {
        progressListeners.put(id, callback)
    }

    fun removeProgressListener(id: String) {
        progressListeners.remove(id)
    }

    fun addImages(local: List<LocalMedia>) = withState {
        this.addImagesWork(local, it)
    }

    private fun addImagesWork(local: List<LocalMedia>, state: ArticleCommentInputState) {
        // One request id per batch. Each image's taskId is requestId_index and its objectKey is
        // requestId_absolutePath, so files picked in different batches get different keys.
        val requestId = "comment_image" + SystemClock.elapsedRealtime()
        // Blank paths are dropped before indexing, so index in the lambda below points into medias
        // and not into local.
        val medias = local.filter {
            !(it.availablePath.isNullOrBlank())
        }
        val paths = medias.map {
            File(it.availablePath)
        }
        val images = paths.mapIndexed { index, file ->
            PostCommentImageUpload(
                taskId = requestId + "_" + index,
                path = file.absolutePath,
                objectKey = requestId + "_" + file.absolutePath,
                url = null,
                width = medias[index].width,
                height = medias[index].height
            ).also {
                // The key is recorded before the upload starts, so the checker already sees it for
                // the first file.
                uploadingKeys.add(it.objectKey)
            }
        }
        val imageList = state.images.insertAll(-1, images)
        setState { copy(images = imageList) }
        viewModelScope.launch {
            val result = mediaUploader.upload(
                moduleName = "community-temp",
                filePaths = paths,
                taskId = requestId,
                onProgress = { taskId: String, _: Int, _: Int, key: String, progress: Double ->
                    progressListeners[taskId + "_" + key]?.invoke((progress * 100).toInt())
                },
                checker = { taskId, key ->
                    !uploadingKeys.contains(taskId + "_" + key)
                }
            )
            result.collect { res ->
                val data = res.data
                if (res.isSuccess && data != null) {
                    // A cancelled result leaves the image without a URL.
                    if (!data.isCancelled) {
                        updateImageUrl(
                            id = "${data.taskId}_${data.filePath}",
                            objectKey = data.filePath,
                            url = data.url
                        )
                    }
                } else {
                    // A single failed result in the stream removes every image that is still
                    // uploading.
                    retryImages(res.message)
                }
            }
        }
    }

    fun retryImages(errorMsg: String) = withState {
        // Every listener is dropped, including ones for images that stay.
        progressListeners.clear()
        if (it.images.isNullOrEmpty()) {
            setState { copy(toast = toast.withError(errorMsg)) }
            return@withState
        }
        // 只保留已上传成功的图片
        val uploadedImages = mutableListOf<PostCommentImageUpload>()
        for (i in it.images) {
            if (!i.url.isNullOrBlank()) {
                uploadedImages.add(i)
            }
        }
        // If nothing was dropped, only the error is shown. With 3 images of which 1 has a URL, the
        // list shrinks to that 1.
        if (it.images?.size == uploadedImages.size) {
            setState { copy(toast = toast.withError(errorMsg)) }
            return@withState
        }
        setState { copy(images = uploadedImages, toast = toast.withError(errorMsg)) }
    }

    /**
     * id has the form taskId_filePath, which matches an image's objectKey; objectKey here is the
     * file path, compared with upload.path.
     */
    fun updateImageUrl(id: String, objectKey: String, url: String) = withState {
        progressListeners.remove(id)
        if (it.images.isNullOrEmpty()) {
            return@withState
        }
        // Only the first matching image gets the URL; no match leaves the state untouched.
        val (changed, images) = it.images.mapFirst({ upload ->
            upload.objectKey == id && upload.path == objectKey
        }) { upload ->
            upload.copy(url = url)
        }
        if (!changed) {
            return@withState
        }
        setState { copy(images = images) }
    }

    fun addGifEmoji(meta: MetaAppStoreHolder) = withState {
        // Adding the elapsed time gives the same GIF a distinct tag each time it is added.
        val tag = meta.id + "-" + SystemClock.elapsedRealtime().toString()
        val emojis = it.emojis.insert(-1, GifEmojiInfoWrapper(tag, meta))
            ?: return@withState
        setState { copy(emojis = emojis) }
    }

    fun removeGifEmoji(info: GifEmojiInfoWrapper, position: Int) =
        withState { state ->
            val (removed, emojis) = state.emojis.removeIf(position, info)
            if (!removed) {
                return@withState
            }
            setState { copy(emojis = emojis) }
        }

    fun removeImage(image: PostCommentImageUpload, position: Int) =
        withState { state ->
            uploadingKeys.remove(image.objectKey)
            progressListeners.remove(image.objectKey)
            // Removes the image only if it is at position; otherwise the state is left as it is.
            val (removed, images) = state.images.removeIf(position, image)
            if (!removed) {
                return@withState
            }
            setState { copy(images = images) }
        }

    companion object :
        KoinViewModelFactory<ArticleCommentInputViewModel, ArticleCommentInputState>() {
        override fun create(
            owner: ComponentCallbacks,
            viewModelCtx: ViewModelContext,
            state: ArticleCommentInputState,
        ): ArticleCommentInputViewModel {
            // The upload interactor is taken from the owner's Koin container.
            return ArticleCommentInputViewModel(
                state,
                owner.getKoin().get<UploadFileInteractor>(),
            )
        }

    }

}
