/*
 * Shows the detail page of one user-made creation: it asks the view model to load it by the id
 * from the navigation arguments, keeps a loading view up until `info` emits, then binds author,
 * banner, three portraits, counts and like state. `initView` wires back, retry and play, starts
 * the observers and reports the page-show event. The author, like, banner and more-menu clicks are
 * wired only from `bindInfo`, once info exists. Every analytics event carries the ugc id and
 * parent id, which come from the navigation arguments until info has loaded.
 */
package com.talrotix.gpark.ui.editor.detail

import analytics.Analytics
import analytics.Reporter
import android.view.View
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.databinding.FragmentUgcDetailBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import app.lifecycle2.dp
import app.lifecycle2.onClick
import com.talrotix.gpark.util.extension.popBack
import com.talrotix.gpark.util.extension.setCountText
import com.talrotix.gpark.util.extension.setIconRes
import app.lifecycle2.setMargin
import app.lifecycle2.showToast
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import app.dialogmanager.SimpleListDialog as SheetBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import router.UserNavigator
import ugcdetail.UgcDetailFragmentArgs
import ugcdetail.UgcDetailViewModel
import app.util2.NumberFormatter as CountFormatter
import app.util2.DateUtils as TimeFormatter
import util.VibrateUtil

class UgcDetailFragment : BaseFragment() {

    override val binding: FragmentUgcDetailBinding by LifecycleViewBindingProperty {
        FragmentUgcDetailBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<UgcDetailViewModel>()
    private val navArgs by navArgs<UgcDetailFragmentArgs>()

    override fun getPageName() = "ugc_detail"

    override fun initView() {
        setupViews()
        observeViewModel()
    }

    override fun loadData() = reloadData()

    /**
     * The result comes back through the `info` observer, which hides the loading view or shows the
     * error view; retry goes through this same path.
     */
    private fun reloadData() {
        binding.rootContainer.showLoading()
        viewModel.loadData(navArgs.id)
    }

    private fun setupViews() {
        // 返回按钮
        binding.headerBar.setOnBackClickedListener { popBack() }

        // 错误视图重试按钮
        binding.rootContainer.setRetryListener {
            reloadData()
        }

        // 播放按钮
        binding.play.onClick {
            handlePlayClick()
        }

        // 曝光埋点
        Analytics.report(
            Reporter.UGC_DETAIL_SHOW,
            "ugcid" to getUgcId(),
            "parentid" to getParentId(),
            "show_categoryid" to navArgs.category.getSourceType(),
            "show_param1" to navArgs.category.startTime,
            "show_param2" to navArgs.category.endTime,
            "show_source" to navArgs.category.level,
            "show_paramextra" to (navArgs.category.tagName ?: ""),
        )
    }

    /**
     * Called from `bindInfo` on each non-null `info` emission, so these listeners are set again
     * whenever info changes.
     */
    private fun initClickListeners() {
        // 头像组-跳转用户资料卡
        binding.profileGroup.onClick {
            handleUserClick(it)
        }

        // 点赞按钮
        binding.likeLayout.onClick {
            // The count and like flag below are written into this LiveData value itself, so later
            // reads of `viewModel.info.value` see them without a new emission.
            val info = viewModel.info.value ?: return@onClick

            // 动画执行中不允许再次触发
            if (binding.likeLottie.isAnimating) {
                return@onClick
            }

            val progress = binding.likeLottie.progress
            // The animation progress must agree with the flag. Unliked at progress 0 likes and
            // plays; liked at progress 1 unlikes and rewinds. A mismatch, such as liked at
            // progress 0, falls to the else branch and returns with no report and no toggle.
            if (progress < 0.5f && !info.likeIt) {
                VibrateUtil.vibrate()
                info.loveQuantity++
                info.likeIt = true
                binding.likeLottie.playAnimation()
                binding.likeText.setIconRes(R.mipmap.ic_ugc_liked)
            } else if (progress > 0.5f && info.likeIt) {
                // Unliking at 5 gives 4; at 0 the floor keeps the count at 0.
                info.loveQuantity = (info.loveQuantity - 1).coerceAtLeast(0L)
                info.likeIt = false
                binding.likeLottie.progress = 0f
                binding.likeText.setIconRes(R.mipmap.ic_ugc_unliked)
            } else {
                return@onClick
            }
            binding.likeText.text = CountFormatter.format(info.loveQuantity)
            Analytics.report(
                Reporter.UGC_DETAIL_LIKE_CLICK,
                "ugcid" to getUgcId(),
                "parentid" to getParentId(),
                "type" to if (info.likeIt) "1" else "2"
            )
            // The UI and the info object are already updated before this call, so the change shows
            // without waiting for the view model.
            viewModel.toggleLike()
        }

        // Banner 大图预览
        binding.banner.onClick {
            // The preview opens only for a non-blank banner url, as a single image at index 0.
            viewModel.info.value?.banner
                ?.takeUnless { it.isBlank() }
                ?.let {
                    ImgPreDialogFragment.show(requireActivity(), arrayOf(it), getPageName(), 0)
                }
        }

        // 更多菜单按钮
        binding.more.onClick { view ->
            Analytics.reportEvent(Reporter.UGC_DETAIL_MORE_CLICK)

            val moreOptionText = getString(R.string.ugc_detail_more_option)
            SheetBuilder()
                .setTitle(getString(R.string.ugc_detail_more_title))
                .setItems(
                    listOf(
                        SimpleListData(moreOptionText, R.drawable.ic_ugc_detail_more_option),
                        SimpleListData(getString(R.string.ugc_detail_more_cancel))
                    )
                )
                .setOnItemSelected {
                    // The choice is matched by its text; a null selection counts as cancel and is
                    // only reported.
                    if (it?.text == moreOptionText) {
                        Analytics.report(
                            Reporter.UGC_DETAIL_MORE_OPTION_CLICK,
                            "ugcid" to getUgcId(),
                            "parentid" to getParentId(),
                            "type" to 1L
                        )
                        viewModel.deleteUgc()
                    } else {
                        Analytics.reportEvent(Reporter.UGC_DETAIL_MORE_CANCEL)
                    }
                }
                .setOnBindingCreated {
                    // 调整标题边距
                    val horizontal = 20.dp
                    it.titleText.setMargin(horizontal, 22.dp, horizontal, 0)
                }
                .show(childFragmentManager, "UgcDetailCraftSameDialog")
        }
    }

    /**
     * Every observer is tied to `viewLifecycleOwner`, so each stops when the fragment's view is
     * destroyed.
     */
    private fun observeViewModel() {
        viewModel.info.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                binding.rootContainer.hideLoading()
                bindInfo(info)
            } else {
                binding.rootContainer.showError()
            }
        }
        // A template emitted by the view model goes to the editor host; if `getEditorHost` returns
        // null, nothing happens.
        viewModel.template.observe(viewLifecycleOwner) { template ->
            getEditorHost()?.onTemplateSelected(
                template,
                ResIdBean.create().setSourceType(7902),
            )
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // A null message falls back to the generic load-failure text.
            showToast(it ?: getString(R.string.ugc_detail_load_failed))
        }
    }

    private fun bindInfo(info: UgcDetailInfo) {
        val glide = Glide.with(this)
        glide
            .load(info.userIcon)
            .circleCrop()
            .into(binding.userIcon)
        binding.userName.text = info.userName
        binding.userStreams.setCountText(R.string.ugc_detail_release_count, info.userReleaseCount)
        glide
            .load(info.banner)
            .placeholder(R.drawable.placeholder_ugc_banner)
            .error(R.drawable.placeholder_ugc_banner)
            .into(binding.banner)

        // With a null list, or fewer than three entries, the slots past the end get an empty url
        // instead of keeping an earlier image. With one portrait, centre and right load "".
        // Entries beyond the third are ignored.
        val portraits = info.portraits ?: emptyList()
        arrayOf(
            binding.portraitLeft,
            binding.portraitCenter,
            binding.portraitRight,
        ).forEachIndexed { index, imageView ->
            val url = if (index < portraits.size) portraits[index] else ""
            glide
                .load(url)
                .placeholder(R.drawable.placeholder_ugc_portrait)
                .error(R.drawable.placeholder_ugc_portrait)
                .into(imageView)
        }
        binding.views.text = CountFormatter.formatPageView(info.pageView)
        binding.title.text = info.ugcGameName
        binding.desc.text = if (info.ugcGameDesc.isNullOrBlank()) {
            getString(R.string.ugc_detail_desc_empty)
        } else {
            info.ugcGameDesc
        }
        // This resets the animation to its full range, so the progress values 0 and 1 set in
        // `updateLikeState` are its two ends.
        binding.likeLottie.setMinAndMaxProgress(0f, 1f)
        updateLikeState()
        binding.mTime.text = TimeFormatter.formatDate(info.updateTime)

        // Listeners are attached only here, because the like handler needs loaded info to act.
        initClickListeners()
    }

    private fun handleUserClick(view: View) {
        Analytics.report(
            Reporter.UGC_DETAIL_AUTHOR_CLICK,
            "ugcid" to getUgcId(),
            "parentid" to getParentId(),
        )
        // The click is reported before these checks, so it is counted even when no info or user
        // uuid is available, and then nothing opens.
        val info = viewModel.info.value ?: return
        val uuid = info.userUuid ?: return
        UserNavigator.openProfile(this, uuid, "9")
    }

    private fun handlePlayClick() {
        Analytics.report(
            Reporter.UGC_DETAIL_PLAY_CLICK,
            "ugcid" to getUgcId(),
            "parentid" to getParentId(),
        )
        val info = viewModel.info.value ?: return
        // Play is reported even when info is missing. A missing game name is sent as an empty
        // string, and the category from the navigation arguments is passed through.
        getEditorHost()?.onPlay(
            info.id.toString(),
            info.packageName,
            info.ugcGameName ?: "",
            info.gameCode,
            navArgs.category
        )
    }

    /**
     * Loaded info wins; before it arrives, as for the page-show event in `setupViews`, the `gcode`
     * navigation argument is used.
     */
    private fun getParentId(): String {
        return (viewModel.info.value?.gameCode ?: navArgs.gcode).toString()
    }

    /**
     * Same fallback as `getParentId`: the loaded id if present, else the navigation `id`.
     */
    private fun getUgcId(): String {
        return (viewModel.info.value?.id ?: navArgs.id).toString()
    }

    /**
     * Redraws the like icon, animation end and count from the current info, dropping any local
     * animation state.
     */
    private fun updateLikeState() {
        val info = viewModel.info.value ?: return
        // A running animation is cancelled so it cannot keep changing the progress set just below.
        if (binding.likeLottie.isAnimating) {
            binding.likeLottie.cancelAnimation()
        }
        if (info.likeIt) {
            binding.likeText.setIconRes(R.mipmap.ic_ugc_liked)
            binding.likeLottie.progress = 1f
        } else {
            binding.likeText.setIconRes(R.mipmap.ic_ugc_unliked)
            binding.likeLottie.progress = 0f
        }
        binding.likeText.text = CountFormatter.format(info.loveQuantity)
    }

}
