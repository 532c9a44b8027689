/*
 * Awaits source and lets transform turn a possibly null tag list into a non-null one.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostTag

suspend fun mapPostTags(
    transform: suspend (List<PostTag>?) -> List<PostTag>,
    source: suspend () -> List<PostTag>?
): List<PostTag> {
    return transform(source())
}
