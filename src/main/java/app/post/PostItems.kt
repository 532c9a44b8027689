/*
 * Extension functions on Epoxy's ModelCollector that each wrap one post-screen entry in its model
 * and add it with an id built from a fixed prefix and, for most entries, a key taken from the
 * data. Epoxy matches models across rebuilds by id, so the key chosen here decides whether a
 * changed list keeps, moves or rebuilds a row.
 */
package app.post

import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostTag
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.ui.post.v2.PostCommentListener
import com.talrotix.gpark.ui.post.v2.PublishCardListener
import com.talrotix.gpark.ui.post.v2.PublishPostListener

fun ModelCollector.addCommentItem(
    item: PostComment,
    index: Int,
    position: Int,
    selfPlayedWith: Boolean,
    listener: PostCommentListener
) = add(PostCommentItem(item, index, position, selfPlayedWith, listener).id("PostCommentItem-${item.commentId}"))

/**
 * The id joins resourceType and gameId, so the same gameId under two resource types gives two
 * distinct models.
 */
fun ModelCollector.addGameItem(
    item: PostCardInfo,
    position: Int,
    isSelectedGame: Boolean,
    listener: PublishPostListener
) = add(PostGameItem(item, position, isSelectedGame, listener).id("PostGameItem-${item.resourceType}-${item.gameId}"))

/**
 * The id uses the position rather than a field of the item, so it follows list position, not the
 * media.
 */
fun ModelCollector.addMediaItem(
    item: PostMediaResource,
    position: Int,
    totalCount: Int,
    listener: PublishPostListener
) = add(PostMediaItem(item, position, totalCount, listener).id("PostMediaItem-$position"))

/**
 * The id depends only on tagId, so the same tag keeps its model wherever it moves in the list.
 */
fun ModelCollector.addTagItem(
    item: PostTag,
    listener: PublishPostListener,
) = add(PostNewTagItem(item, listener).id("AddTagItem-${item.tagId}"))

fun ModelCollector.addReplyItem(
    item: PostReply,
    index: Int,
    position: Int,
    atColor: Int,
    showBar: Boolean,
    listener: PostCommentListener
) = add(PostReplyItem(item, index, position, atColor, showBar, listener).id("PostReplyItem-${item.replyId}"))

/**
 * Null ids become empty strings for the model, but the id template uses the raw replyId, so a null
 * replyId yields the id "PostReplyMoreItem-null".
 */
fun ModelCollector.addReplyMoreItem(
    replyId: String?,
    commentId: String?,
    position: Int,
    listener: PostCommentListener
) = add(PostReplyMoreItem(replyId.orEmpty(), commentId.orEmpty(), position, listener).id("PostReplyMoreItem-${replyId}"))

/**
 * The id is constant because this entry carries no data of its own.
 */
fun ModelCollector.addPublishMediaAddItem(
    listener: PublishCardListener
) = add(PublishPostMediaAddItem(listener).id("PublishPostMediaAddItem"))

/**
 * Unlike addMediaItem, this id is keyed by itemId, so it follows the media rather than its slot.
 */
fun ModelCollector.addPublishMediaItem(
    item: PostMediaResource,
    position: Int,
    listener: PublishPostListener
) = add(PublishPostMediaItem(item, position, listener).id("PublishPostMediaItem-${item.itemId}"))


// all methods to create models.
