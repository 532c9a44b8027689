package app.data.repository

import app.data.base.PagingApiResult as ChoiceCardTitleModel
import com.talrotix.gpark.data.model.post.PostComment

/**
 * Passes block's result, null included, to mapper; if block throws, mapper is never called.
 */
suspend fun getPostCommentListV2Flow(block: suspend () -> ChoiceCardTitleModel<PostComment>?, mapper: suspend (ChoiceCardTitleModel<PostComment>?) -> ChoiceCardTitleModel<PostComment>): ChoiceCardTitleModel<PostComment> =
    mapper(block())
