/*
 * Unwraps a nullable CommentResultWrapper, returning it unchanged or, when null, logging and
 * throwing ApiNullDataException so callers never receive null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommentResultWrapper
import app.data.base.ApiNullDataException
import timber.log.Timber

fun CommentResultWrapper?.suspendApiNotNullCommentResult(): CommentResultWrapper {
    if (this == null) {
        val e = ApiNullDataException(CommentResultWrapper::class)
        Timber.tag("--http--").e(e, "suspendApiNotNull dataClass:${CommentResultWrapper::class.java}")
        throw e
    }
    return this
}
