/*
 * Requires a non-null feed wrapper. A null is logged and thrown as ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import timber.log.Timber

internal class SuspendApiNotNullCommunityFeed {
    suspend operator fun invoke(it: CommunityFeedWrapper?): CommunityFeedWrapper {
        // Null throws instead of falling back, which lets the return type be non-null.
        if (it == null) {
            val e = ApiNullDataException(CommunityFeedWrapper::class)
            Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${CommunityFeedWrapper::class.java}")
            throw e
        } else {
            return it
        }
    }
}
