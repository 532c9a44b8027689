/*
 * Fetches a nullable tag list from source and passes it to previous, which must return a non-null
 * list.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostTag

internal class MapPostTagList(
    private val previous: suspend (List<PostTag>?) -> List<PostTag>,
    private val source: suspend () -> List<PostTag>?,
) {
    suspend operator fun invoke(): List<PostTag> = previous(source())
}
