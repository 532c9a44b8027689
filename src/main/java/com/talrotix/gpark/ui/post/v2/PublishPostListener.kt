package com.talrotix.gpark.ui.post.v2

import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostTag

/**
 * onMediaClick is the only abstract member. Game and tag clicks and tag removal are ignored unless
 * overridden.
 */
interface PublishPostListener {
    fun onGameClick(info: PostCardInfo) {}
    fun onMediaClick(media: PostMediaResource, position: Int)
    fun onTagClick(tag: PostTag) {}
    fun onTagRemoved(item: PostTag) {}
}
