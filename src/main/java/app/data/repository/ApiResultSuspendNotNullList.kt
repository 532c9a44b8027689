/*
 * Returns the PostTag list unchanged, or logs and throws ApiNullDataException, tagged only with
 * List, when the list is null.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.PostTag

inline fun ApiResultSuspendNotNullList(data: List<PostTag>?): List<PostTag> {
    if (data == null) {
        val exception = ApiNullDataException(List::class)
        Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:" + List::class.java)
        throw exception
    }
    return data
}
