/*
 * Shows one post as the single header row of a list: author, time, text, comment count, developer
 * badge, like and unlike state, and a nested list of its images that does not scroll. A full bind
 * fills every view and hands the images to one shared image adapter. A bind carrying PAYLOAD_LIKE
 * also redraws the like count and icons. Image clicks are forwarded with the post and the clicked
 * index to the optional callback.
 */
package com.talrotix.gpark.ui.post.detail

import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder as BaseBindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.post.PostList
import app.lifecycle2.setVisible
import com.talrotix.gpark.databinding.PostDetailHeaderBinding
import app.util2.NumberFormatter as CountFormatter
import image.PostImageAdapter
import resources.R

class PostDetailHeaderAdapter(
    private val requestManager: RequestManager,
    private val onImageClick: ((PostList, Int) -> Unit)?
) : BaseBindingAdapter<PostList, PostDetailHeaderBinding>() {

    companion object {

        /**
         * Payload key a caller sends with a change notification so that the like views are redrawn
         * without a full rebind.
         */
        const val PAYLOAD_LIKE = "PAYLOAD_LIKE"
    }

    /**
     * Created on first use and shared by every header binding, because createBinding attaches this
     * same instance to each image list.
     */
    private val imageAdapter by lazy {
        PostImageAdapter(requestManager)
    }

    /**
     * Sets the formatted like count, then picks the selected or plain left drawable for the like
     * and unlike views from the item's two flags; the unlike view's text is not touched.
     */
    private fun bindLikeState(binding: PostDetailHeaderBinding, item: PostList) {
        binding.tvLikeCount.text = CountFormatter.format(item.likeCount)
        if (item.isLike) {
            binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_like_selected,
                0,
                0,
                0
            )
        } else {
            binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0)
        }
        if (item.isUnlike) {
            binding.tvUnlike.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_unlike_selected,
                0,
                0,
                0
            )
        } else {
            binding.tvUnlike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0)
        }
    }

    override fun convert(
        holder: BaseBindingViewHolder<PostDetailHeaderBinding>,
        item: PostList,
        position: Int
    ) {
        val binding = holder.binding

        requestManager.load(item.avatar).circleCrop().into(binding.ivAvatar)
        binding.tvNickname.text = item.nickname
        binding.tvCreateTime.text = item.createTime
        binding.tvContent.text = item.content
        // A null comment count is shown as the formatted value of 0.
        binding.tvCommentCount.text = CountFormatter.format(item.commentCount ?: 0L)
        binding.ivDeveloper.setVisible(item.isDeveloper)
        bindLikeState(binding, item)

        // When the post has no resource list, the image adapter keeps whatever list it held
        // before.
        item.resourceList?.let {
            imageAdapter.setList(it)
        }

        // The listener is set again on every bind, so clicks refer to the item bound last.
        imageAdapter.setOnItemClick { _, index ->
            onImageClick?.invoke(item, index)
        }
    }

    override fun onBindItemWithPayloads(
        holder: BaseBindingViewHolder<PostDetailHeaderBinding>,
        item: PostList,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindItemWithPayloads(holder, item, position, payloads)

        // The like views are redrawn only when the payloads include PAYLOAD_LIKE; other payloads
        // leave them as they are.
        if (payloads.contains(PAYLOAD_LIKE)) {
            bindLikeState(holder.binding, item)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup,
        viewType: Int
    ): PostDetailHeaderBinding {
        val binding = PostDetailHeaderBinding.inflate(inflater, group, false)

        binding.rvImages.adapter = imageAdapter

        // The image list is laid out in full inside the header, so it never scrolls itself
        val imagesManager = object : LinearLayoutManager(
            context, VERTICAL, false
        ) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        imagesManager.isSmoothScrollbarEnabled = true
        imagesManager.isAutoMeasureEnabled = true
        binding.rvImages.layoutManager = imagesManager
        binding.rvImages.setHasFixedSize(true)
        // With nested scrolling off, scroll gestures go to the enclosing list instead of the image
        // list.
        binding.rvImages.isNestedScrollingEnabled = false

        return binding
    }

    /**
     * Replaces the adapter's data with a one-element list, so the header holds just this post.
     */
    fun setData(item: PostList) {
        setNewData(listOf(item))
    }
}
