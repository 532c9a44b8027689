/*
 * Turns a nullable CommunityTopicBlockWrap into a non-null one. Null is logged under the
 * "--http--" tag and thrown as ApiNullDataException, and any other value is returned unchanged.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityTopicBlockWrap
import app.data.base.ApiNullDataException
import app.logging.Logger2

suspend fun suspendApiNotNullCommunityBlockWrap(data: CommunityTopicBlockWrap?): CommunityTopicBlockWrap {
    return if (data == null) {
        val exception = ApiNullDataException(CommunityTopicBlockWrap::class)
        Logger2.tag("--http--").e(
            exception,
            "suspendApiNotNull dataClass:${CommunityTopicBlockWrap::class.java}"
        )
        throw  exception
    } else {
        data
    }
}
