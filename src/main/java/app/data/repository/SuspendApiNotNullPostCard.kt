/*
 * Rejects a null post-card result with a logged ApiNullDataException and otherwise returns it,
 * pairing with the nullable result of suspendApiPostCard.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.PostCardResult

suspend fun suspendApiNotNullPostCard(data: PostCardResult?): PostCardResult {
    if (data == null) {
        val exception = ApiNullDataException(PostCardResult::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:" + PostCardResult::class.java)
        throw exception
    }
    return data
}
