package com.talrotix.gpark.ui.aibot.detail

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.fragment.BaseFragment
import app.storage3.LifecycleViewBindingProperty
import app.viewutil.ToastUtil
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentAiBotDetailBinding
import router.BotRouter

/**
 * An AI bot's page: its picture, name, description, tags and followers; follow it, chat with it
 * (within today's quota) and read its reviews (below, AiBotDetailReviewListFragment).
 */
class AiBotDetailFragment : BaseFragment(), MavericksView {
    override val binding: FragmentAiBotDetailBinding by LifecycleViewBindingProperty {
        FragmentAiBotDetailBinding.inflate(layoutInflater)
    }
    private val viewModel: AiBotDetailViewModel by fragmentViewModel()
    private val args: AiBotDetailFragmentArgs by args()

    override fun getPageName(): String = "ai_bot_detail"

    override fun invalidate() {}

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        binding.textStatus.setOnClickListener { viewModel.toggleFollow() }
        binding.btnAction.setOnClickListener {
            if (viewModel.hasRemainingQuota()) {
                BotRouter.openBotChat(this, args.targetId, args.id, "detail")
            } else {
                ToastUtil.showToast(requireContext(), getString(R.string.aibot_chat_limit))
            }
        }
        viewModel.onEach(AiBotDetailState::bothInfo) { info ->
            info ?: return@onEach
            binding.textName.text = info.name
            binding.textDesc.text = info.description
            binding.textPrompt.text = info.prologue ?: info.greeting
            binding.textMeta.text = info.creatorName
            Glide.with(this).load(info.icon).into(binding.ivAvatar)
            Glide.with(this).load(info.cover).into(binding.ivBanner)
        }
        viewModel.onEach(AiBotDetailState::followCount, AiBotDetailState::isFollow) { count, isFollow ->
            binding.textCount.text = count.toString()
            binding.textStatus.setText(if (isFollow) R.string.followed else R.string.follow)
        }
        viewModel.onEach(AiBotDetailState::labelList) { labels ->
            binding.flowTags.removeAllViews()
            labels.forEach { label ->
                binding.flowTags.addView(TextView(requireContext()).apply { text = label.tagName })
            }
        }
        viewModel.onEach(AiBotDetailState::reviewCount) { binding.textLabel.text = it.toString() }
        if (childFragmentManager.findFragmentById(binding.frameBottom.id) == null) {
            val authorId = withState(viewModel) { it.botId }
            childFragmentManager.beginTransaction()
                .replace(
                    binding.frameBottom.id,
                    AiBotDetailReviewListFragment().apply { arguments = bundleOf("authorId" to authorId) }
                )
                .commitAllowingStateLoss()
        }
    }

    override fun loadData() {
    }
}
