/*
 * Contract for the Mavericks state of a community feed: refresh holds the loaded posts, loadMore
 * and nextPage track paging, and each with, merge, set or append method returns a state of this
 * same type.
 */
package com.talrotix.gpark.ui.post.feed.base

import app.model.text.LoadEnd
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper

interface ICommunityFeedModelState : MavericksState {
    val refresh: Async<List<CommunityFeedInfo>>
    val notifyCheckVideo: Async<Long>
    val loadMore: Async<LoadEnd>
    val nextPage: Int
    val toastMsg: ToastSpec
    /**
     * Empty until refresh holds a value; a Loading or Fail that still carries a list exposes that
     * list here.
     */
    val feedList: List<CommunityFeedInfo>
        get() = refresh() ?: emptyList()

    fun withToastMsg(msg: ToastSpec): ICommunityFeedModelState

    fun mergeFeedResult(data: Async<CommunityFeedWrapper>): ICommunityFeedModelState

    fun setFeedResult(data: Async<CommunityFeedWrapper>): ICommunityFeedModelState

    fun withNotifyCheckVideo(data: Async<Long>): ICommunityFeedModelState

    fun appendList(appendList: List<CommunityFeedInfo>): ICommunityFeedModelState

}
