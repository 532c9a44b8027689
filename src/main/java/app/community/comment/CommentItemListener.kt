/*
 * Callbacks that the comment emoji and image items call for taps, deletion, and upload progress or
 * cancellation by object key.
 */
package app.community.comment

import com.talrotix.gpark.data.model.community.GifEmojiInfoWrapper
import com.talrotix.gpark.data.model.community.PostCommentImageUpload

interface CommentItemListener {

    fun onEmojiClick(item: GifEmojiInfoWrapper, position: Int)

    fun onImageDelete(item: PostCommentImageUpload, position: Int)

    fun cancelUpload(objectKey: String)

    fun observeProgress(objectKey: String, listener: (Int) -> Unit)

}
