/*
 * Requires a non-null tag list. A null is logged and thrown as ApiNullDataException, while an
 * empty list is returned.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import com.talrotix.gpark.data.model.post.PostTag
import timber.log.Timber

internal class SuspendApiNotNullList2 {
    suspend operator fun invoke(it: List<PostTag>?): List<PostTag> {
        if (it == null) {
            // Only List is named here, not PostTag.
            val e = ApiNullDataException(List::class)
            Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${List::class.java}")
            throw e
        } else {
            return it
        }
    }
}
