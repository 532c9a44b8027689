/*
 * Pages a user's community feed, identified by uuid, through a view model built on
 * BaseCommunityFeedViewModel. loadMore requests the page stored in state and passes it to
 * mergeFeedResult. refresh requests page 1, calls notifyCheckVideo, then passes the response to
 * setFeedResult.
 */
package com.talrotix.gpark.ui.post.feed.profile

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import post.feed.base.BaseCommunityFeedViewModel
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get

class ProfileCommunityFeedViewModel(
    private val gparkApi: GparkApi,
    val userRepository: AccountStore,
    state: ProfileCommunityFeedModelState
) : BaseCommunityFeedViewModel<ProfileCommunityFeedModelState>(
    gparkApi,
    userRepository,
    state
) {
    /**
     * Dependencies come from Koin through the supplied context, not from viewModelContext.
     */
    companion object : KoinViewModelFactory<ProfileCommunityFeedViewModel,ProfileCommunityFeedModelState>() {
        override fun create(
            context: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: ProfileCommunityFeedModelState
        ): ProfileCommunityFeedViewModel {
            val gparkApi = context.get<GparkApi>()
            val userStore = context.get<AccountStore>()
            return ProfileCommunityFeedViewModel(gparkApi, userStore, state)
        }
    }

    fun loadMore(uuid:String) = withState {
        //如果已经loading，忽略load more
        if (it.loadMore is Loading) {
            return@withState
        }
        val nextPage = it.nextPage
        // Both requests use a page size of 20. The cast assumes mergeFeedResult returns this view
        // model's state type.
        gparkApi.fetchCommunityFeed(uuid, 20, nextPage).execute {
            mergeFeedResult(it) as ProfileCommunityFeedModelState
        }
    }

    fun refresh(uuid:String,force:Boolean = false) = withState {
        // Only an in-flight loadMore blocks refresh, and force skips even that check, so both
        // requests can run at once.
        if (!force && it.loadMore is Loading) {
            return@withState
        }
        // notifyCheckVideo runs inside map, before setFeedResult gets the response.
        gparkApi.fetchCommunityFeed(uuid, 20, 1).map {
            notifyCheckVideo()
            it
        }.execute {
            setFeedResult(it) as ProfileCommunityFeedModelState
        }
    }
}
