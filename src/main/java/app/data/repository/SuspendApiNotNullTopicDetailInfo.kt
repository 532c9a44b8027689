/*
 * Turns a nullable TopicDetailInfo into a non-null one. Null is logged under the "--http--" tag
 * and thrown as ApiNullDataException, and any other value comes back unchanged.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo
import app.data.base.ApiNullDataException
import app.logging.Logger2

suspend fun suspendApiNotNullTopicDetailInfo(data: TopicDetailInfo?): TopicDetailInfo {
    return if (data == null) {
        val exception = ApiNullDataException(TopicDetailInfo::class)
        Logger2.tag("--http--").e(
            exception,
            "suspendApiNotNull dataClass:${TopicDetailInfo::class.java}"
        )
        throw  exception
    } else {
        data
    }
}
