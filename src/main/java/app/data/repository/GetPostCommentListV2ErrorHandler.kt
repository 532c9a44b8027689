/*
 * Turns a nullable PostComment page into a non-null one, in the mapper shape
 * getPostCommentListV2Flow takes: null is logged and thrown as ApiNullDataException, any other
 * value returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.data.base.PagingApiResult as ChoiceCardTitleModel
import com.talrotix.gpark.data.model.post.PostComment
import app.logging.Logger2

suspend fun getPostCommentListV2ErrorHandler(value: ChoiceCardTitleModel<PostComment>?): ChoiceCardTitleModel<PostComment> {
    if (value == null) {
        val exception = ApiNullDataException(ChoiceCardTitleModel::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${ChoiceCardTitleModel::class.java}")
        throw exception
    }
    return value
}
