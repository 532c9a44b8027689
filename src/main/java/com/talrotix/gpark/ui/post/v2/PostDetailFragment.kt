package com.talrotix.gpark.ui.post.v2

import android.os.Bundle
import android.view.View
import app.core.BaseBindingFragment
import app.lifecycle2.navigateUp
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostDetail
import com.talrotix.gpark.databinding.FragmentPostDetailV2Binding

/** A post's detail screen (destination postDetail): author, text and counts of the post in its arguments. */
class PostDetailFragment : BaseBindingFragment<FragmentPostDetailV2Binding>(R.layout.fragment_post_detail_v2) {

    private val vm: PostDetailViewModel by fragmentViewModel()

    override fun getPageName(): String = "post_detail"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.setOnClickListener { navigateUp() }
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        vm.onAsync(PostDetailState::detail, onSuccess = ::showDetail)
        vm.onEach(PostDetailState::likeCount, PostDetailState::commentCount, PostDetailState::shareCount) { like, comment, share ->
            binding.likeCountText.text = like.toString()
            binding.commentCountText.text = comment.toString()
            binding.shareCountText.text = share.toString()
        }
        vm.registerAsyncErrorToast(PostDetailState::detail)
        vm.showLoading(PostDetailState::detail)
    }

    private fun showDetail(detail: PostDetail) {
        binding.authorNameText.text = detail.nickname
        binding.contentText.text = detail.content
        Glide.with(this).load(detail.avatar).into(binding.avatarImage)
    }
}
