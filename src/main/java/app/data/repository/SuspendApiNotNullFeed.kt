/*
 * Turns a null feed wrapper into a logged ApiNullDataException and returns any non-null one
 * unchanged, such as the nullable result of suspendApiFeedCall.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper

suspend fun suspendApiNotNullFeed(data: CommunityFeedWrapper?): CommunityFeedWrapper {
    if (data == null) {
        val exception = ApiNullDataException(CommunityFeedWrapper::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:" + CommunityFeedWrapper::class.java)
        throw exception
    }
    return data
}
