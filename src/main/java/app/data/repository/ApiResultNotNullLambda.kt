/*
 * Rejects a missing payload: null is logged and thrown as ApiNullDataException tagged with
 * PostCardResult, while any non-null value is returned unchanged.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.PostCardResult

private const val TAG = "--http--"

internal fun apiResultNotNullLambda(value: Any?): Any? {
    if (value == null) {
        val throwable = ApiNullDataException(PostCardResult::class)
        Logger2.tag(TAG)
            .e(throwable, "suspendApiNotNull dataClass:${PostCardResult::class.java}")
        throw throwable
    }
    return value
}
