package com.talrotix.gpark.ui.post.v2

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get

/** The post detail screen's state: loads the post [PostDetailState.postId] from the backend. */
class PostDetailViewModel(
    state: PostDetailState,
    private val api: GparkApi,
) : BaseViewModel<PostDetailState>(state) {

    init {
        loadDetail()
    }

    fun loadDetail() = withState { s ->
        api.fetchPostDetail(s.postId).execute { result ->
            val detail = result()
            if (detail == null) copy(detail = result)
            else copy(
                detail = result, followStatus = detail.followStatus, opinion = detail.opinion,
                likeCount = detail.likeCount, commentCount = detail.commentCount, shareCount = detail.shareCount,
            )
        }
    }

    companion object : KoinViewModelFactory<PostDetailViewModel, PostDetailState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: PostDetailState
        ): PostDetailViewModel = PostDetailViewModel(state, androidContext.get())
    }
}
