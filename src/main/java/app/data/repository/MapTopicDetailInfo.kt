/*
 * Runs the block, then returns the mapper's nullable TopicDetailInfo built from its result.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo

suspend inline fun <T> mapTopicDetailInfo(
    block: suspend () -> T,
    mapper: suspend (T) -> TopicDetailInfo?
): TopicDetailInfo? {
    return mapper(block())
}
