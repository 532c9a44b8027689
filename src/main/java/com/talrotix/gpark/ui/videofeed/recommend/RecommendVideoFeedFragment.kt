package com.talrotix.gpark.ui.videofeed.recommend

import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.storage3.viewBinding
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.data.model.videofeed.RecommendVideoFeedArgs
import com.talrotix.gpark.data.model.videofeed.VideoFeedArgs
import com.talrotix.gpark.databinding.FragmentRecommendVideoFeedBinding
import com.talrotix.gpark.ui.videofeed.VideoFeedFragment

/**
 * The recommended video feed page (graph id recommendVideoFeed): a title bar over the video feed
 * in its recommend style, started from [RecommendVideoFeedArgs].
 */
class RecommendVideoFeedFragment : BaseFragment() {

    override val binding by viewBinding(FragmentRecommendVideoFeedBinding::inflate)

    private val args: RecommendVideoFeedArgs by args()

    override fun getPageName(): String = "recommend_video_feed"

    override fun initView() {
        binding.titleBarLayout.setOnBackClickedListener { navigateUp() }
        // A feed restored with the page stays; it is added once.
        if (childFragmentManager.findFragmentById(binding.frameLayout.id) == null) {
            childFragmentManager.beginTransaction()
                .add(binding.frameLayout.id, VideoFeedFragment().apply {
                    arguments = VideoFeedArgs(args.resId, args.videoId, VideoFeedArgs.STYLE_RECOMMEND).asMavericksArgs()
                })
                .commit()
        }
    }

    override fun loadData() = Unit
}
