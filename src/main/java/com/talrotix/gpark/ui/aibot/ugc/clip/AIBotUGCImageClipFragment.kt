/*
 * Shows an image in a square crop view with a circular overlay, crops it to a JPEG when the user
 * confirms, and sends the crop to MellaVelImageViewModel for processing. The image loads only
 * after the view model sets cachePath, which becomes the crop output URI. A successful result is
 * returned to the caller under "clip_result" before the page closes. A failure shows a toast and
 * leaves the page open. Back press and the cancel button depend on whether processing is still
 * running.
 */
package com.talrotix.gpark.ui.aibot.ugc.clip

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import callback.BitmapCropCallback
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.talrotix.gpark.databinding.FragmentAiBotImageClipBinding
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageFragmentArgs
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageModelState
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageViewModel
import com.talrotix.gpark.ui.view.ucrop.GestureCropImageView
import com.talrotix.gpark.ui.view.ucrop.OverlayView
import com.talrotix.gpark.ui.view.ucrop.TransformImageView
import app.core.BaseBindingFragment
import app.lifecycle2.bindBackPressCallback
import app.lifecycle2.clickWithTrigger
import app.lifecycle2.navigateUp as finishFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.R
import app.viewutil.ToastUtil

class AIBotUGCImageClipFragment : BaseBindingFragment<FragmentAiBotImageClipBinding>(
    R.layout.fragment_ai_bot_image_clip
) {

    companion object

    private val args: MellaVelImageFragmentArgs by args()

    private val viewModel: MellaVelImageViewModel by fragmentViewModel()

    private lateinit var cropImageView: GestureCropImageView
    private lateinit var overlayView: OverlayView

    /**
     * Enabled from creation. While result is Loading, back cancels processing and keeps the page
     * open; in any other state it closes the page.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            withState(viewModel) {
                if (it.result is Loading) {
                    viewModel.cancelProcess()
                } else {
                    finishClip()
                }
            }
        }
    }

    /**
     * Only a successful load does anything: the crop view fades to full opacity over 300 ms with
     * an accelerating interpolator. Load failures, rotation and scaling are ignored here.
     */
    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            binding.cropView.animate()
                .alpha(1f)
                .setDuration(300).interpolator = AccelerateInterpolator()
        }

        override fun onLoadFailure(e: Exception?) {
        }

        override fun onRotate(currentAngle: Float) {
        }

        override fun onScale(currentScale: Float) {
        }
    }

    override fun invalidate() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBackPressCallback(viewLifecycleOwner, backPressCallback)
        initViews()
        initData()
    }

    override fun getPageName(): String = "fragment_ai_bot_image_clip"

    private fun initData() {
        // The crop view is given both URIs only once cachePath is non-null, because cachePath is
        // the output URI; until then no image is shown.
        viewModel.onEach(MellaVelImageModelState::cachePath) {
            if (it != null) {
                val inputUri = Uri.parse(args.inputPath)
                val outPutUri = it
                cropImageView.setImageUri(inputUri, outPutUri, true)
            }
        }
        // Ties the loading indicator to the result async, the same state the back callback checks
        // for Loading.
        viewModel.showLoading(MellaVelImageModelState::result)
        viewModel.onAsync(
            MellaVelImageModelState::result,
            onFailure = { _, _ ->
                ToastUtil.showShort(R.string.clip_failed)
            },
            onLoading = {
            }
        ) {
            // On success, reads cachePath from oldState and passes it to deleteCache when it is
            // non-null. The result string is then posted under "clip_result", which is both the
            // request key and the bundle key. It is set before navigating up so the caller
            // receives it.
            val path = viewModel.oldState.cachePath
            if (path != null) {
                viewModel.deleteCache(path)
            }
            setFragmentResult("clip_result", Bundle().apply { putString("clip_result", it) })
            finishFragment()
        }
    }

    private fun initViews() {
        binding.textCancel.clickWithTrigger {
            finishClip()
        }
        binding.textConfirm.clickWithTrigger {
            cropImage()
        }
        cropImageView = binding.cropView.cropImageView
        overlayView = binding.cropView.overlayView
        // Configures a dimmed circular crop area with no grid or frame; the colors come from app
        // resources.
        overlayView.setCircleDimmedLayer(true)
        overlayView.setShowCropGrid(false)
        overlayView.setShowCropFrame(false)
        overlayView.setDimmedColor(ContextCompat.getColor(requireContext(), R.color.colorDimmed))
        overlayView.setCircleStrokeColor(
            ContextCompat.getColor(requireContext(), R.color.colorCircleStroke)
        )
        overlayView.setCropGridColor(ContextCompat.getColor(requireContext(), R.color.colorDimmed))
        // An aspect ratio of 1 makes the crop square, so the circle overlay fits it exactly.
        cropImageView.targetAspectRatio = 1f
        cropImageView.setTransformImageListener(transformListener)
    }

    private fun cropImage() {
        // Launched in the view lifecycle scope, so the crop is dropped if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            cropImageView.cropToFile(
                Bitmap.CompressFormat.JPEG, 90,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(imageUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                        // Only the file path of the cropped URI is processed. A null path silently
                        // does nothing, with no toast.
                        val path = imageUri.path
                        if (path != null) {
                            viewModel.processClip(path, "ai-bot-ugc-image", false)
                        }
                    }

                    // Crop failures show the clip-failed toast and keep the page open.
                    override fun onCropFailure(t: Throwable) {
                        ToastUtil.showShort(R.string.clip_failed)
                    }
                }
            )
        }
    }

    /**
     * Used by the cancel button and by back press when nothing is loading; it only navigates up
     * and leaves any running processing untouched.
     */
    private fun finishClip() {
        finishFragment()
    }

}
