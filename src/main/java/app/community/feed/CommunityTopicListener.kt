/*
 * Declares callbacks for a click on a topic and for a topic's exposure at a given rank.
 */
package app.community.feed

import com.talrotix.gpark.data.model.post.PostTag

interface CommunityTopicListener {

    fun onTagClick(tag: PostTag)

    fun onTagExposed(tag: PostTag, rank: Int)
}
