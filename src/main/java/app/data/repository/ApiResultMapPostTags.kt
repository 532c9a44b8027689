/*
 * Runs block and returns the PostTag list that savedMapper builds from its untyped result.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostTag

internal suspend inline fun ApiResultMapPostTags(
    crossinline savedMapper: suspend (rawData: Any?) -> List<PostTag>,
    crossinline block: suspend () -> Any?
): List<PostTag> {
    return savedMapper(block.invoke())
}
