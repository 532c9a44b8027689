/*
 * Extension functions that add emoji and image items to a MetaEpoxyController. Each model id joins
 * a type prefix with the item id, so an emoji and an image with the same id still get different
 * model ids.
 */
package app.community.comment

import com.talrotix.gpark.data.model.community.GifEmojiInfoWrapper
import com.talrotix.gpark.data.model.community.PostCommentImageUpload
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

fun MetaEpoxyController.addEmojiModel(
    item: GifEmojiInfoWrapper,
    position: Int,
    listener: CommentItemListener,
) {
    add {
        ArticleCommentEmojiItem(item, position, listener).id("ArticleCommentEmoji-${item.id}")
    }
}

fun MetaEpoxyController.addImageModel(
    item: PostCommentImageUpload,
    position: Int,
    listener: CommentItemListener,
) {
    add {
        ArticleCommentImageItem(item, position, listener).id("ArticleCommentImage-${item.id}")
    }
}
