package camera

import android.graphics.Rect
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.viewutil.ToastUtil
import app.fragment.BaseFragment
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.data.model.qrcode.DecodeResult
import com.talrotix.gpark.databinding.FragmentQrCodeScanBinding
import com.talrotix.gpark.ui.view.QRCoverView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.base.Resource
import java.io.File

/**
 * Scans a QR code with the camera, or from a picture of the gallery (the button). The first code
 * found goes back to the page that opened the scan, under args.scanResultKey on the activity's
 * fragment manager, with the request (entry and custom data) it came with; see ScanRequestData /
 * ScanResultData.
 */
class QRCodeScanFragment : BaseFragment(), ScanArea {
    override val binding: FragmentQrCodeScanBinding by LifecycleViewBindingProperty {
        FragmentQrCodeScanBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<QRCodeScanViewModel>()
    private val args by navArgs<QRCodeScanFragmentArgs>()
    private var camera: Camera? = null
    private var delivered = false

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { decodePicture(it) }
    }

    override fun getPageName(): String = "qr_code_scan"

    override fun getScanRect(): Rect =
        Rect(binding.coverView.left, binding.coverView.top, binding.coverView.right, binding.coverView.bottom)

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        binding.button.setOnClickListener { pickImage.launch("image/*") }
        binding.coverView.setGestureListener(object : QRCoverView.CoverGestureListener {
            override fun onSingleTap(x: Int, y: Int) {
                val point = binding.previewView.meteringPointFactory.createPoint(x.toFloat(), y.toFloat())
                camera?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
            }

            override fun onDoubleTap2() {
                val zoom = camera?.cameraInfo?.zoomState?.value ?: return
                camera?.cameraControl?.setZoomRatio(if (zoom.zoomRatio > zoom.minZoomRatio) zoom.minZoomRatio else zoom.maxZoomRatio)
            }
        })
        viewModel.resultLiveData.observe(viewLifecycleOwner) { resource: Resource<DecodeResult> ->
            when (resource) {
                is Resource.Success -> deliver(resource.data)
                is Resource.Failure -> ToastUtil.showToast(requireContext(), resource.message)
                else -> {}
            }
        }
        viewModel.bindCamera(requireContext(), viewLifecycleOwner, binding.previewView.surfaceProvider, this) {
            camera = it
        }
    }

    override fun loadData() {
    }

    private fun decodePicture(uri: Uri) {
        val context = requireContext()
        val file = File(context.cacheDir, "qr_code_scan_picture")
        val copied = runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } != null
        }.getOrDefault(false)
        if (copied) viewModel.decodeFromLocalPath(context, file.path)
    }

    /**
     * Only the first code is delivered; the page then closes.
     */
    private fun deliver(result: DecodeResult) {
        if (delivered) return
        delivered = true
        requireActivity().supportFragmentManager.setFragmentResult(
            args.scanResultKey,
            bundleOf(
                "scan.result.request.entry" to args.entry,
                "scan.result.request.data" to args.customData,
                "scan.result" to result.result.text,
                "scan.result.source" to result.source,
            )
        )
        findNavController().navigateUp()
    }
}
