/*
 * Finds QR codes with CameraX and ZXing. startCamera waits for the camera provider, then binds a
 * back-camera preview and an image analysis use case to the given lifecycle, and frames go to
 * QrCodeAnalyzer on the caller's executor. decodeBitmap and decodeSource decode one image, trying
 * several binarizers and derived sources before returning null. No state is kept between calls.
 */
package camera

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.util2.BarcodeHints
import com.youth.banner.util.LogUtils
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import timber.log.Timber
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import java.util.concurrent.Executor
import kotlin.math.min

object QRCodeScanner {

    fun startCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        surfaceProvider: Preview.SurfaceProvider,
        scanArea: ScanArea,
        onCamera: ((Camera) -> Unit),
        executor: Executor,
        onResult: ((Result) -> Unit),
    ) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        val mainExecutor = ContextCompat.getMainExecutor(context)
        // The listener runs on the main executor once the provider future completes, so the get
        // call in bindCameraUseCases returns without waiting.
        cameraProviderFuture.addListener(
            {
                bindCameraUseCases(
                    cameraProviderFuture = cameraProviderFuture,
                    surfaceProvider = surfaceProvider,
                    lifecycleOwner = lifecycleOwner,
                    executor = executor,
                    context = context,
                    scanArea = scanArea,
                    onResult = onResult,
                    onCamera = onCamera,
                )
            },
            mainExecutor
        )
    }

    fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        surfaceProvider: Preview.SurfaceProvider,
        lifecycleOwner: LifecycleOwner,
        executor: Executor,
        context: Context,
        scanArea: ScanArea,
        onResult: ((Result) -> Unit),
        onCamera: ((Camera) -> Unit),
    ) {
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
        val preview: Preview = Preview.Builder()
            .build()
        preview.setSurfaceProvider(surfaceProvider)
        val cameraSelector = androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA

        val imageAnalysis = ImageAnalysis.Builder()
            // frames are analyzed at 1080x1920
            .setTargetResolution(Size(1080, 1920))
            .build()

        try {
            // Clears earlier bindings so a repeated call replaces the use cases instead of adding
            // to them.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, imageAnalysis
            )
            imageAnalysis.setAnalyzer(
                executor,
                QrCodeAnalyzer(
                    context = context,
                    camera = camera,
                    scanArea = scanArea,
                    onResult = onResult
                )
            )
            val factory = SurfaceOrientedMeteringPointFactory(
                1.0f, 1.0f
            )
            // With a 1x1 factory, (0.5, 0.5) is the centre of the surface; disableAutoCancel keeps
            // that focus and metering region active instead of letting it expire.
            val point = factory.createPoint(.5f, .5f)
            val action = androidx.camera.core.FocusMeteringAction.Builder(point).disableAutoCancel().build()
            camera.cameraControl.startFocusAndMetering(action)
            onCamera.invoke(camera)

            val zoomState = camera.cameraInfo.zoomState.value ?: return
            // Zooms one step above the current ratio, capped at the maximum: 1.0 with max 8.0
            // gives 2.0, and with max 1.5 gives 1.5. With no zoom state yet, the method returns
            // after focus and onCamera have run.
            val zoomRatio = zoomState.zoomRatio + 1
            val maxRatio = zoomState.maxZoomRatio
            val realRatio = min(zoomRatio, maxRatio)
            camera.cameraControl.setZoomRatio(realRatio)
        } catch (e: Exception) {
            // Exceptions from this block are logged and not rethrown; onCamera is invoked only if
            // binding and focus setup succeeded first.
            Timber.e(e, "Use case binding failed")
        }
    }

    fun decodeBitmap(bitmap: Bitmap): Result? {
        val source = bitmap.toPixelSource()
        return decodeSource(source, BarcodeHints.getAllHints())
    }

    fun decodeSource(
        source: LuminanceSource,
        hints: Map<DecodeHintType, Any>
    ): Result? {
        // Stops at the first hit: original image, then its inverse (a light code on a dark
        // background), then a counter-clockwise rotation if supported; each step tries two
        // binarizers, so up to six decodes run.
        var result: Result? = null
        val multiFormatReader = com.google.zxing.MultiFormatReader()
        try {
            multiFormatReader.setHints(hints)
            result = multiFormatReader.tryDecode(source)
            if (result == null) {
                // retry with sources derived from the original one
                result = multiFormatReader.tryDecode(source.invert())
                if (result == null && source.isRotateSupported) {
                    result = multiFormatReader.tryDecode(source.rotateCounterClockwise())
                }
            }
        } catch (e: Exception) {
            LogUtils.w(e.message)
        } finally {
            multiFormatReader.reset()
        }

        return result
    }

    /**
     * decodeWithState throws when nothing is found, so each failure is caught; HybridBinarizer is
     * tried first and GlobalHistogramBinarizer is the fallback, giving null when both fail.
     */
    fun com.google.zxing.MultiFormatReader.tryDecode(source: LuminanceSource): Result? {
        var result: Result? = null
        try {
            result = decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (re: Exception) {
            // continue
        }

        if (result == null) {
            try {
                result = decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source)))
            } catch (re: Exception) {
                // continue
            }
        }

        return result
    }

    fun Bitmap.toPixelSource(): RGBLuminanceSource {
        val width = width
        val height = height
        // One ARGB int per pixel, copied row by row with the bitmap width as stride: a 1080x1920
        // bitmap fills 2,073,600 entries.
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, this.width, 0, 0, this.width, this.height)
        return RGBLuminanceSource(width, height, pixels)
    }
}
