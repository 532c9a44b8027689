/*
 * Runs the call, then passes its raw result to transform and returns the mapped PostCardResult.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostCardResult

internal suspend fun apiResultMapLambda(
    original: suspend () -> Any?,
    transform: suspend (Any?) -> PostCardResult?
): PostCardResult? {
    val data = original()
    return transform(data)
}
