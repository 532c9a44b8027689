/*
 * Runs a screen for writing a post for the game id from the navigation args, with text and up to
 * three picked images. The typed text and the picked images are stored in the view model, and its
 * flows update this screen: they enable the publish button and refresh the image list. On publish,
 * a text-only post goes straight to the view model. With images, the local files are uploaded
 * first and each bean's link is swapped for its uploaded link before publishing. A weakly held
 * loading dialog covers both paths and is dismissed on failure, after a one-second wait on
 * success, or when the view is destroyed.
 */
package com.talrotix.gpark.ui.post.publish

import analytics.Analytics
import analytics.EventConstants
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.utils.MediaUtils
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostImageBean
import com.talrotix.gpark.databinding.FragmentPostPublishBinding
import app.fragment.BaseFragment
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import app.lifecycle2.navigateUp as navigateBack
import app.lifecycle2.setOnSingleClick as onSafeClick
import app.lifecycle2.toast
import app.lifecycle2.toastLong
import app.storage3.viewBinding
import cos.CosUploader
import app.dialogmanager.LoadingDialog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import result.code
import result.data
import result.isSuccess
import result.message
import timber.log.Timber
import picture.GlideEngine
import app.util2.KeyboardUtils as InputUtil
import java.io.File
import java.lang.ref.WeakReference

class PostPublishFragment : BaseFragment() {

    override val binding by viewBinding(FragmentPostPublishBinding::inflate)

    private val viewModel: PostPublishViewModel by viewModel()

    private val args by navArgs<PostPublishFragmentArgs>()

    /**
     * Tapping an image previews only that image; removing one goes through the view model, and the
     * change comes back through imageListFlow to setList.
     */
    private val imageAdapter by lazy {
        PostImageAdapter(Glide.with(this@PostPublishFragment), { bean, _ ->
            ImgPreDialogFragment.show(requireActivity(), arrayOf(bean.resourceLink), getPageName(), 0, false)
        }, {
            viewModel.removeImage(it)
        })
    }

    private fun getRemainingImageCount(): Int {
        // Free picker slots, for example two images already picked leaves one more.
        return 3 - viewModel.imageCount()
    }

    /**
     * Trailing tile shown after the images in the ConcatAdapter; it opens the picker like
     * addImageButton does, but without the analytics event.
     */
    private val addAdapter by lazy {
        PostAddAdapter {
            openPictureSelector(getRemainingImageCount())
            clearContent()
        }
    }

    private var publishing = false

    /**
     * Resolved from the Koin global context when the fragment is constructed, not lazily.
     */
    private val cosUploader: CosUploader = GlobalContext.get().get()

    override fun getPageName(): String = "PostPublish"

    override fun loadData() {
        viewModel.onPageShow(args.gameId)
    }

    override fun initView() {
        // Publish stays disabled until contentFlow emits non-empty text.
        binding.publishButton.isEnabled = false
        binding.imageList.isVisible = false
        binding.emptyView.visibility = View.INVISIBLE
        binding.closeButton.onSafeClick {
            Analytics.track(EventConstants.POST_PUBLISH_CLOSE_CLICK) {
                put("gameid", args.gameId)
            }
            this.navigateBack()
        }
        binding.contentEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends the full text to the view model, and contentFlow then drives the
            // button state.
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateContent(s?.toString())
            }

        })
        binding.addImageButton.onSafeClick {
            Analytics.track(EventConstants.POST_PUBLISH_ADD_IMAGE_CLICK) {
                put("gameid", args.gameId)
            }
            openPictureSelector(getRemainingImageCount())

            clearContent()
        }
        binding.publishButton.onSafeClick {
            // The length check runs before tracking and before the dialog, so over-long text only
            // shows a toast and nothing is uploaded.
            if (binding.contentEdit.text.length > 400) {
                toast(R.string.post_content_too_long)
            } else {
                Analytics.track(EventConstants.POST_PUBLISH_CLICK) {
                    put("gameid", args.gameId)
                }
                showLaunchProgress()
                // The adapter list mirrors the view model's image list through the imageListFlow
                // collector, so it decides which publish path runs.
                if (!imageAdapter.data().isEmpty()) {
                    uploadAndPublish()
                } else {
                    publishPosts()
                }
            }
        }
        binding.imageList.adapter = ConcatAdapter(imageAdapter, addAdapter)
        // This collector runs while the view's lifecycle scope is alive, while the image collector
        // below is suspended when the view is not started; distinctUntilChanged skips repeated
        // equal values.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentFlow().distinctUntilChanged().collect {
                binding.publishButton.isEnabled = !it.isNullOrEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.imageListFlow().distinctUntilChanged().collect {
                Timber.tag("Post-Publish").i("imageListFlow isNotEmpty:${it.isNotEmpty()} size:${it.size}")
                binding.imageList.isVisible = it.isNotEmpty()
                imageAdapter.setList(it)
            }
        }
    }

    private fun openPictureSelector(max: Int) {
        val animationStyle = PictureWindowAnimationStyle(
            R.anim.picture_window_enter,
            R.anim.picture_window_exit
        )
        // The picker allows between one image and the number of remaining slots.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(max)
            .setMinSelectNum(1)
            .isWithSelectVideoImage(true)
            .setImageEngine(GlideEngine)
            .setSelectorUIStyle(PictureSelectorStyle().apply { setWindowAnimationStyle(animationStyle) })
            .isWithSelectVideoImage(true)
            .forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    Timber.tag("Post-Publish").d("PictureSelector.onResult ${result.size}")
                    // Each result takes realPath, then path, then availablePath; an item whose
                    // lookup throws or yields no path is skipped.
                    for (i in result.indices) {
                        val localMedia = result[i]
                        val imgLink = runCatching {
                            localMedia.realPath ?: localMedia.path
                            ?: localMedia.availablePath
                        }.getOrNull() ?: continue
                        // Size is read from the same path that ends up as the link.
                        val imageSize = MediaUtils.getImageSize(requireContext(), imgLink)
                        // The picked size is kept with the link, and copies of these beans carry
                        // it into the publish request.
                        val imageBean = PostImageBean(imgLink, imageSize.width, imageSize.height)
                        Timber.tag("Post-Publish").i("PictureSelector.onResult $i $imgLink $imageBean")
                        viewModel.addImage(imageBean)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Hides the keyboard before the picker opens, and also resets publishing.
     */
    private fun clearContent() {
        InputUtil.hideKeyboard(binding.contentEdit)
        publishing = false
    }

    /**
     * A weak reference lets a dismissed dialog be collected, and showLaunchProgress then creates a
     * new one.
     */
    private var progressDialog: WeakReference<LoadingDialog>? = null

    /**
     * The image list is null on the text-only path. On success the dialog stays up for one second,
     * then a toast shows and the screen navigates back; on failure the dialog closes at once and
     * shows msg or "fail".
     */
    private fun publishPosts(imageList: List<PostImageBean>? = null) {
        viewModel.publish(
            args.gameId, viewModel.categoryId(), "",
            binding.contentEdit.text.toString(), imageList
        ) { isSuccess, msg ->
            if (isSuccess) {
                Analytics.track(EventConstants.POST_PUBLISH_SUCCESS) {
                    put("gameid", args.gameId)
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    dismissLaunchProgress()
                    toast("success")
                    navigateBack()
                }
                return@publish
            }
            dismissLaunchProgress()
            toast(msg ?: "fail")
        }
    }

    private fun showLaunchProgress() {
        // A dialog that is still referenced but no longer added, such as one dismissed after a
        // failed attempt, is shown again instead of creating a second one.
        if (progressDialog?.get() != null) {
            if (progressDialog?.get()?.isAdded == false) {
                progressDialog?.get()?.show(
                    childFragmentManager,
                    "showLaunchProgress"
                )
            }
            return
        }
        progressDialog = WeakReference(
            LoadingDialogFragment.show(
                childFragmentManager,
                "showLaunchProgress", getString(R.string.loading)
            )
        )
    }

    private fun dismissLaunchProgress() {
        progressDialog?.get()?.dismissAllowingStateLoss()
    }

    private fun uploadAndPublish() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each adapter link is treated as a local file path and uploaded; each result's data
            // pairs the local path (first) with the uploaded link (second).
            val imageList = cosUploader.upload(
                "common-cos-temp",
                imageAdapter.data().map { File(it.resourceLink) }
            ).filter {
                // A failed upload stops the whole publish
                val uploaded = it.isSuccess && !it.data?.second.isNullOrEmpty()
                // For example, a result with code 451 shows the illegal-content string, and other
                // failures show their message; the dialog closes and the coroutine is cancelled,
                // so publishPosts is never reached.
                if (!uploaded) {
                    toastLong(
                        if (it.code == 451) getString(R.string.post_content_illegal) else it.message ?: ""
                    )
                    dismissLaunchProgress()
                    cancel()
                }
                uploaded
            }.map {
                // Matches the result back to its bean by local path. The copy gets the remote
                // link, so the adapter's beans keep their local paths for a later retry.
                val bean = imageAdapter.data().firstOrNull { image -> image.resourceLink == it.data?.first }!!
                bean.copy().apply {
                    this.resourceLink = it.data!!.second
                }
            }.toList()
            // Runs only if every upload passed the filter.
            publishPosts(imageList)
        }
    }

    /**
     * Closes the dialog and detaches the adapters before the view goes away, so the RecyclerView
     * no longer holds them.
     */
    override fun onDestroyView() {
        dismissLaunchProgress()
        binding.imageList.adapter = null
        super.onDestroyView()
    }

    companion object {
    }
}
