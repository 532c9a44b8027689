/*
 * Decodes QR codes from an image file or from live camera frames and reports each outcome as a
 * Resource<DecodeResult> to every callback registered on resultLiveData. File decoding runs in
 * viewModelScope on the IO dispatcher, while camera frames are analysed on a lazily created
 * single-thread executor that is shut down in onCleared.
 */
package camera

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.LifecycleCallback
import com.talrotix.gpark.data.model.qrcode.DecodeResult
import com.talrotix.gpark.data.model.qrcode.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.data.base.Resource
import resources.R
import timber.log.Timber
import com.google.zxing.Result
import androidx.camera.core.Camera
import androidx.camera.core.Preview

class QRCodeScanViewModel : ViewModel() {

    /**
     * A single-thread executor runs its tasks one after another, so frames reach the analyzer one
     * at a time and in order.
     */
    val executor: ExecutorService by lazy {
        createExecutor()
    }

    val resultLiveData = LifecycleCallback<((Resource<DecodeResult>) -> Unit)>()

    /**
     * Returns the launched Job so the caller can cancel it; the job is also cancelled with
     * viewModelScope when the ViewModel is cleared.
     */
    fun decodeFromLocalPath(context: Context, path: String): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // decodeFile returns null for a missing or undecodable file, and runCatching also
                // turns a thrown exception into null, so both cases end in the bitmap-failure
                // branch.
                val bitmap = runCatching {
                    BitmapFactory.decodeFile(path)
                }.getOrNull()
                if (bitmap != null) {
                    try {
                        val result = QRCodeScanner.decodeBitmap(bitmap)
                        if (result != null) {
                            resultLiveData.forEachCallbackOnMainThread {
                                result.notifyLibraryResult(this)
                            }
                        } else {
                            resultLiveData.forEachCallbackOnMainThread {
                                notifyNotFound(context, this)
                            }
                        }
                    } finally {
                        // Recycled in finally so the pixel memory is released even if decodeBitmap
                        // throws.
                        bitmap.recycle()
                    }
                } else {
                    Timber.w("Failed to read bitmap from path %s", path)
                    resultLiveData.forEachCallbackOnMainThread {
                        notifyBitmapFailure(context, this)
                    }
                }
            }
        }
    }

    fun bindCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        surfaceProvider: Preview.SurfaceProvider,
        scanArea: ScanArea,
        onCamera: ((Camera) -> Unit),
    ) {
        QRCodeScanner.startCamera(
            context = context,
            lifecycleOwner = lifecycleOwner,
            surfaceProvider = surfaceProvider,
            scanArea = scanArea,
            onCamera = onCamera,
            executor = executor,
            onResult = {
                emitScanResult(it)
            },
        )
    }

    private fun createExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    override fun onCleared() {
        super.onCleared()
        executor.shutdown()
    }

    private fun emitScanResult(result: Result) {
        resultLiveData.forEachCallbackOnMainThread {
            result.notifyScanResult(this)
        }
    }

    /**
     * Camera hits are tagged Source.Camera and file hits Source.Library, so listeners can tell the
     * two paths apart.
     */
    private fun Result.notifyScanResult(invoke: ((Resource<DecodeResult>) -> Unit)) {
        invoke.invoke(Resource.Success(DecodeResult(this@notifyScanResult, Source.Camera)))
    }

    private fun Result.notifyLibraryResult(invoke: ((Resource<DecodeResult>) -> Unit)) {
        invoke.invoke(Resource.Success(DecodeResult(this@notifyLibraryResult, Source.Library)))
    }

    /**
     * Both failure paths report code -1 with the scan_qr_code_not_found text.
     */
    private fun notifyNotFound(context: Context, invoke: ((Resource<DecodeResult>) -> Unit)) {
        invoke.invoke(Resource.Failure(-1, context.getString(R.string.scan_qr_code_not_found)))
    }

    private fun notifyBitmapFailure(context: Context, invoke: ((Resource<DecodeResult>) -> Unit)) {
        invoke.invoke(Resource.Failure(-1, context.getString(R.string.scan_qr_code_not_found)))
    }
}
