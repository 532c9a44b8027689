/*
 * Lets the user pick one image from the gallery, passes its compressed path to a view model shared
 * with the parent fragment, and shows the uploaded result. Taps on the status area, the overlay or
 * the background all open the picker. The picker callback shows the progress frame and calls
 * uploadImage. The checkResult observer then draws the returned image and switches which views are
 * visible.
 */
package app.aibot2

import android.os.Bundle
import app.aibot3.AIBotUGCCreateViewModel
import app.fragment.BaseFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lifecycle2.DimenUtils
import app.lifecycle2.ViewExtensions
import picture.ImageCompressEngine as PictureCompressEngine
import picture.GlideEngine as PictureImageEngine
import app.data.base.isSuccess
import app.storage3.LifecycleViewBindingProperty
import app.util2.PictureStyleFactory
import app.viewutil.ToastUtil
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrotix.gpark.databinding.FragmentAiBotImageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiBotImageFragment :
    BaseFragment() {
    override fun getPageName(): String = "fragment_ai_bot_ad_image"
    /**
     * Scoped to the parent fragment, so any sibling that resolves it the same way shares this
     * instance and its state.
     */
    private val viewModel by viewModel<AIBotUGCCreateViewModel>(ownerProducer = { requireParentFragment() })
    override val binding: FragmentAiBotImageBinding by LifecycleViewBindingProperty {
        FragmentAiBotImageBinding.inflate(layoutInflater)
    }

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ViewExtensions.setOnClick(binding.layoutStatus) {
             // open gallery
            openGallery2(1)
        }
        ViewExtensions.setOnClick(binding.ivOverlay) {
             // open gallery
            openGallery2(1)
        }
        ViewExtensions.setOnClick(binding.ivBackground) {
             // open gallery
            openGallery2(1)
        }
        // An empty handler, so a tap on the progress frame starts nothing.
        ViewExtensions.setOnClick(binding.frameProgress) {
            // do nothing
        }
        // Receives the outcome of uploadImage; a null value changes no image but still reaches the
        // setLoading call at the end.
        viewModel.checkResult.observe(viewLifecycleOwner) { checkResult ->
            if (checkResult != null) {
                if (checkResult.isSuccess) {
                    // Non-empty data means an image came back: passing true shows ivOverlay and
                    // hides layoutStatus and ivImage, while false restores them.
                    setLoadingState(!checkResult.data.isNullOrEmpty())

                    if (!checkResult.data.isNullOrEmpty()) {
                        Glide
                            .with(requireContext())
                            .load(checkResult.data)
                            .transform(CenterCrop(), RoundedCorners(DimenUtils.dp(12)))
                            .into(binding.ivBackground)
                    } else {
                        binding.ivBackground.setImageResource(0)
                    }
                } else {
                    binding.ivBackground.setImageResource(0)
                    // A failed result clears the picture, shows its message and restores the
                    // picker prompt.
                    ToastUtil.show(checkResult.message)
                    setLoadingState(false)
                }
            }
            // Runs after every emission, whether success, failure or null, so the progress frame
            // shown in onResult is reset once the upload reports back.
            ViewExtensions.setLoading(binding.frameProgress)
        }
        val resPath =
            "https://content.example/online/WfDZc9ALDi4i1725254646766.png"

        // A fixed remote image for ivImage, with 10dp corners where the uploaded picture gets
        // 12dp.
        Glide
            .with(this)
            .load(resPath)
            .transform(CenterCrop(), RoundedCorners(DimenUtils.dp(10)))
            .into(binding.ivImage)
    }

    override fun loadData() { }

    /**
     * Opens an image-only picker limited to count selections. Only the first result is uploaded,
     * and every caller here passes 1. The size filter is 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    fun openGallery2(count: Int) {
        PictureSelector.create(this@AiBotImageFragment)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(count)
            .setFilterMaxFileSize(50 * 1024 * 1024L) // Maximum file size
            .setImageEngine(PictureImageEngine) // Image engine
            .setCompressEngine(PictureCompressEngine()) // Compression engine
            .setSelectorUIStyle(PictureStyleFactory.createStyle(requireContext())) // Theme
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    // The picker answers asynchronously and the view may be gone by then, so
                    // binding is touched only while it exists.
                    if (isViewCreated()) {
                        ViewExtensions.setLoading(binding.frameProgress)
                    }
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (isViewCreated()) {
                        ViewExtensions.setVisible(binding.frameProgress)
                    }
                    // A null result skips the upload. Otherwise the first item's compressed path
                    // goes to the view model, and its outcome arrives through checkResult.
                    result?.let {
                        viewModel.uploadImage(
                            it[0].compressPath,
                            requireContext()
                        )
                    }
                }
            })
    }

    /**
     * The status area and ivImage are always shown in the opposite state to ivOverlay.
     */
    fun setLoadingState(loading: Boolean) {
        ViewExtensions.setVisible(binding.layoutStatus, !loading)
        ViewExtensions.setVisible(binding.ivOverlay, loading)
        ViewExtensions.setVisible(binding.ivImage, !loading)
    }
}
