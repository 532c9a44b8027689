/*
 * Turns a nullable PostReply page into a non-null one: null is logged and thrown as
 * ApiNullDataException naming the PagingApiResult class, any other value returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.data.base.PagingApiResult as ChoiceCardTitleModel
import com.talrotix.gpark.data.model.post.PostReply
import app.logging.Logger2

suspend fun getPostReplyListV2ErrorHandler(value: ChoiceCardTitleModel<PostReply>?): ChoiceCardTitleModel<PostReply> {
    if (value == null) {
        val exception = ApiNullDataException(ChoiceCardTitleModel::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${ChoiceCardTitleModel::class.java}")
        throw exception
    }
    return value
}
