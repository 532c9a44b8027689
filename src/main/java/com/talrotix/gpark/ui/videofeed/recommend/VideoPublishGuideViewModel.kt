/*
 * Runs two repository calls for the video publish guide through Mavericks execute. The result of
 * the permission check is folded into the state by withResult. The connection-status call leaves
 * the state exactly as it was.
 */
package com.talrotix.gpark.ui.videofeed.recommend

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import org.koin.android.ext.android.get

class VideoPublishGuideViewModel(
    private val repository: GparkApi,
    private val initialState: VideoPublishGuideViewModelState,
) : BaseViewModel<VideoPublishGuideViewModelState>(initialState) {

    fun loadPublishGuide() {
        repository.checkPermission().execute { result -> applyGuideResult(this, result) }
    }

    fun loadGuideStatus() {
        repository.isImConnected().execute { result -> ignoreGuideResult(this, result) }
    }

    companion object :
        KoinViewModelFactory<VideoPublishGuideViewModel, VideoPublishGuideViewModelState>() {

        private fun applyGuideResult(
            prev: VideoPublishGuideViewModelState,
            result: Async<*>,
        ): VideoPublishGuideViewModelState {
            return prev.withResult(result)
        }

        private fun ignoreGuideResult(
            prev: VideoPublishGuideViewModelState,
            result: Async<*>,
        ): VideoPublishGuideViewModelState {
            // The result is dropped and the same state object is returned, so this call never
            // changes what observers see.
            return prev
        }

        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: VideoPublishGuideViewModelState,
        ): VideoPublishGuideViewModel {
            // Only GparkApi is resolved from Koin, and the state Mavericks supplies is passed
            // through unchanged.
            return VideoPublishGuideViewModel(
                repository = callbacks.get<GparkApi>(),
                initialState = state,
            )
        }
    }
}
