/*
 * Wraps a post detail with its request id so it can act as an IChoiceItem.
 */
package com.talrotix.gpark.data.model.videofeed

import com.talrotix.gpark.data.model.choice.IChoiceItem
import com.talrotix.gpark.data.model.post.PostDetail

data class ChoiceHomeVideoItem(
    val postDetail: PostDetail,
    val reqId: String
) : IChoiceItem
