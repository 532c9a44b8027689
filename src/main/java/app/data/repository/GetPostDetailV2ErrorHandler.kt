/*
 * Turns a nullable PostDetail into a non-null one: null is logged under "--http--" and thrown as
 * ApiNullDataException, anything else returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.post.PostDetail
import app.logging.Logger2

suspend fun getPostDetailV2ErrorHandler(value: PostDetail?): PostDetail {
    if (value == null) {
        val exception = ApiNullDataException(PostDetail::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${PostDetail::class.java}")
        throw exception
    }
    return value
}
