/*
 * Shows a list of image URLs as a swipeable full-screen dialog. It opens at a given page and has a
 * dot indicator, an optional save button and optional action text. show() packs the inputs into an
 * arguments bundle, which initView reads back through navArgs to fill the pager adapter and the
 * indicator. Page changes in the pager move the indicator. Tapping an image or the content area
 * dismisses the dialog. The save button saves the URL of the current page, and tapping the action
 * text calls the listener set through setOnActionListener.
 */
package com.talrotix.gpark.ui.imgpre

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.lifecycle2.dp2px
import app.lifecycle2.setClickListener
import app.lifecycle2.showToastResId
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.ImageUtil
import app.viewpager.ViewPagerSaveStateFixer
import com.talrotix.gpark.databinding.DialogImgPreBinding
import imgpreview.ImgPreDialogFragmentArgs
import imgpreview.ImgPreviewAdapter
import androidx.navigation.fragment.navArgs
import tracking.UserAvatarTrace

class ImgPreDialogFragment : BaseDialogFragment() {

    val binding by LifecycleViewBindingProperty { DialogImgPreBinding.inflate(layoutInflater) }
    override fun createBinding() = binding

    private val args by navArgs<ImgPreDialogFragmentArgs>()

    /**
     * Held only on this instance and never put in the arguments bundle, so it is null until
     * setOnActionListener is called on this object.
     */
    private var onActionListener: ((ImgPreDialogFragment) -> Unit)? = null

    override fun initView() {
        UserAvatarTrace(this, "user_avatar")

        val imgUrls = args.imgUrls
        val position = args.position
        val showSave = args.showSave
        val imgAction: String? = args.imgAction
        val pager = binding.pager
        val adapter = ImgPreviewAdapter()
        adapter.replaceData(imgUrls.toList())
        // runCatching discards any exception thrown while dismissing after an image tap.
        adapter.setOnItemClickListener { _, _ ->
            kotlin.runCatching {
                dismissAllowingStateLoss()
            }
        }
        ViewPagerSaveStateFixer.setAdapterSafely(pager, adapter)

        // The indicator gets its page count here, before the callback below starts sending it page
        // selections.
        setupIndicator(imgUrls.size)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pagerIndicator.onPageSelected(position)
            }
        })
        // Jumps without animation, so position 2 with five URLs opens the third image directly.
        binding.pager.setCurrentItem(position, false)

        binding.preview.isVisible = showSave
        binding.preview.setClickListener {
            EventTracker.track(AnalyticsEvents.C_REVIEW_SHOW)
            // The URL comes from the pager's current page. An empty string shows the failure toast
            // instead of starting a save.
            val imageUrl = imgUrls[binding.pager.currentItem]
            if (imageUrl.isEmpty()) {
                showToastResId(ResourceIds.saveFailedTip)
            } else {
                downloadImage(imageUrl)
            }
        }
        // Hidden when imgAction is null or empty. For null, the text is also set to an empty
        // string.
        binding.pagerIndicatorText.isVisible = imgAction.isNullOrEmpty().not()
        binding.pagerIndicatorText.text = imgAction ?: ""
        binding.pagerIndicatorText.setClickListener {
            onActionListener?.invoke(this)
        }

        binding.content.setClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {

    }

    private fun setupIndicator(count: Int) {
        val dp8 = dp2px(8).toFloat()
        // Hidden for a single image. With three images it shows three 8dp sliders that are 8dp
        // apart.
        binding.pagerIndicator.isVisible = count > 1
        binding.pagerIndicator.apply {
            setIndicatorStyle(0)
            setSliderWidth(dp8)
            setSliderHeight(dp8)
            setSlideMode(0)
            setSliderGap(dp8)
            setPageSize(count)
            notifyDataChanged()
            // Starts on the same page as the pager so both agree before any swipe.
            setCurrentPosition(args.position)
        }
    }

    private fun saveImage(url: String) {
        // Without a context nothing is saved and no toast appears.
        context?.also {
            ImageUtil.saveImageToGalleryByUrlOnMain(
                it,
                url
            ) { success ->
                if (success) {
                    showToastResId(ResourceIds.saveSuccessTip)
                } else {
                    showToastResId(ResourceIds.saveFailedTip)
                }
            }
        }
    }

    private fun downloadImage(url: String) {
        saveImage(url)
    }

    override fun getHeight2(): Int {
        // Together with a dim amount of 1.0 and centre gravity, the dialog fills the height and is
        // centred over a fully dimmed background.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 1.0f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    fun setOnActionListener(listener: ((ImgPreDialogFragment) -> Unit)?) {
        onActionListener = listener
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            imgUrls: Array<String>,
            from: String,
            position: Int = 0,
            showSave: Boolean = false,
            imgAction: String? = null,
        ): ImgPreDialogFragment? {
            val manager = activity.supportFragmentManager
            // Returns null instead of showing, because committing a show after the state is saved
            // would throw IllegalStateException.
            if (manager.isStateSaved()) {
                return null
            }
            val fragment = ImgPreDialogFragment()
            // The argument order here must match the ImgPreDialogFragmentArgs constructor that
            // navArgs reads back in initView.
            val args = ImgPreDialogFragmentArgs(imgUrls, position, showSave, imgAction, from)
            fragment.arguments = args.toBundle()
            fragment.show(manager, "img_pre")
            return fragment
        }
    }

}
