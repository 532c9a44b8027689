package com.talrotix.gpark.ui.post.publish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import com.talrotix.gpark.data.model.post.PostImageBean
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PublishPostRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The older publish page of a game's circle: the text being written, the attached images (at most
 * 3) and the publish of both to the circle.
 */
class PostPublishViewModel(private val repository: GparkApi) : ViewModel() {

    private val content = MutableStateFlow<String?>(null)
    private val images = MutableStateFlow<List<PostImageBean>>(emptyList())
    private var circleId = ""

    /** A game's circle is the one its posts go to. */
    fun onPageShow(gameId: String) {
        circleId = gameId
    }

    fun categoryId(): String = circleId

    fun contentFlow(): Flow<String?> = content

    fun imageListFlow(): Flow<List<PostImageBean>> = images

    fun updateContent(text: String?) {
        content.value = text
    }

    fun imageCount(): Int = images.value.size

    fun addImage(image: PostImageBean) {
        if (images.value.size >= 3) return
        images.value = images.value + image
    }

    fun removeImage(image: PostImageBean) {
        images.value = images.value - image
    }

    /** Publishes the text and the uploaded images; [callback] gets whether it succeeded and the failure's message. */
    fun publish(
        gameId: String,
        categoryId: String,
        title: String,
        content: String,
        imageList: List<PostImageBean>?,
        callback: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            val medias = imageList?.map {
                PostMediaResource(PostMediaResource.TYPE_IMG, it.resourceLink, null, it.resourceWidth, it.resourceHeight, gameId = gameId)
            }
            val result = repository.publishPost(
                PublishPostRequest(
                    categoryId.ifEmpty { gameId }, title + content, PublishPostRequest.VERSION_PLAIN_TEXT, medias,
                    null, null, null, null, null, null, null, null
                )
            )
            callback(result.isSuccess(), result.message)
        }
    }
}
