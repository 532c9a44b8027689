package camera

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.util2.BarcodeHints
import com.youth.banner.util.LogUtils
import u21c.u783
import u445.u786_2
import u445.u788_2
import u56b.u8a4_2
import u567.u7a2_2
import u567.u7a4_2
import u567.u860_2
import u567.u865_2
import u567.u868_2
import u78b.u5ef_2
import u78b.u798_2
import u78b.u866_2
import u78b.u8a5_2
import u793.u52e_2
import java.util.concurrent.Executor
import kotlin.math.min

object QRCodeScanner {

    fun startCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        surfaceProvider: u866_2.u52c_2,
        scanArea: ScanArea,
        onCamera: ((u5ef_2) -> Unit),
        executor: Executor,
        onResult: ((u868_2) -> Unit),
    ) {
        val cameraProviderFuture = u52e_2.Ԫ(context)
        val mainExecutor = ContextCompat.getMainExecutor(context)
        // Binding runs on the main thread once the future completes, so the get() inside does not
        // block.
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
        cameraProviderFuture: u783<u52e_2>,
        surfaceProvider: u866_2.u52c_2,
        lifecycleOwner: LifecycleOwner,
        executor: Executor,
        context: Context,
        scanArea: ScanArea,
        onResult: ((u868_2) -> Unit),
        onCamera: ((u5ef_2) -> Unit),
    ) {
        // This get() does not wait only when called after completion, as from startCamera's
        // listener.
        val cameraProvider: u52e_2 = cameraProviderFuture.get()
        val preview: u866_2 = u866_2.u528_2()
            .ԩ()
        preview.ޝ(surfaceProvider)
        val cameraSelector = u78b.u783.ԩ

        val imageAnalysis = u798_2.u52a_2()
            // frames are analyzed at 1080x1920
            .`֏`(Size(1080, 1920))
            .ԩ()

        try {
            cameraProvider.ԭ()
            val camera = cameraProvider.ԩ(
                lifecycleOwner, cameraSelector, preview, imageAnalysis
            )
            imageAnalysis.ޛ(
                executor,
                QrCodeAnalyzer(
                    context = context,
                    camera = camera,
                    scanArea = scanArea,
                    onResult = onResult
                )
            )
            val factory = u8a5_2(
                1.0f, 1.0f
            )
            // Half of the 1.0 by 1.0 range given to the factory, which is the middle.
            val point = factory.Ԩ(.5f, .5f)
            val action = u78b.u792_2.u37f_2(point).ԩ().Ԩ()
            camera.Ԩ().ԩ(action)
            // onCamera is reached only if the steps above do not throw; a thrown error is logged
            // below and not passed on.
            onCamera.invoke(camera)

            // With no zoom state, the method returns here and skips zooming, but onCamera has
            // already run.
            val zoomState = camera.Ϳ().ԭ().Ԭ() ?: return
            val zoomRatio = zoomState.ԩ() + 1
            val maxRatio = zoomState.Ϳ()
            // One step above the current ratio, capped by the maximum: current 1.0 and max 8.0
            // gives 2.0; max 1.5 gives 1.5.
            val realRatio = min(zoomRatio, maxRatio)
            camera.Ԩ().Ϳ(realRatio)
        } catch (e: Exception) {
            u8a4_2.Ϳ.Ԭ(e, "Use case binding failed")
        }
    }

    fun decodeBitmap(bitmap: Bitmap): u868_2? {
        val source = bitmap.toPixelSource()
        return decodeSource(source, BarcodeHints.getAllHints())
    }

    fun decodeSource(
        source: u860_2,
        hints: Map<u7a4_2, Any>
    ): u868_2? {
        var result: u868_2? = null
        // A fresh reader on each call keeps hints and state from leaking between calls on
        // different threads.
        val multiFormatReader = u567.u861_2()
        try {
            multiFormatReader.ԫ(hints)
            result = multiFormatReader.tryDecode(source)
            if (result == null) {
                // retry with sources derived from the original one
                result = multiFormatReader.tryDecode(source.ԫ())
                if (result == null && source.Ԭ()) {
                    result = multiFormatReader.tryDecode(source.ԭ())
                }
            }
        } catch (e: Exception) {
            // Any thrown error gives null, except that a result found before the throw is still
            // returned.
            LogUtils.w(e.message)
        } finally {
            multiFormatReader.reset()
        }

        return result
    }

    fun u567.u861_2.tryDecode(source: u860_2): u868_2? {
        var result: u868_2? = null
        try {
            // Decode errors mean "not found" here; they are swallowed so the second wrapper still
            // gets a try.
            result = Ԫ(u7a2_2(u788_2(source)))
        } catch (re: Exception) {
            // continue
        }

        if (result == null) {
            try {
                result = Ԫ(u7a2_2(u786_2(source)))
            } catch (re: Exception) {
                // continue
            }
        }

        return result
    }

    fun Bitmap.toPixelSource(): u865_2 {
        val width = width
        val height = height
        // One int per pixel: a 1080x1920 bitmap needs 2,073,600 ints, about 8.3 MB.
        val pixels = IntArray(width * height)
        // Stride equals width, so rows are packed with no padding.
        getPixels(pixels, 0, this.width, 0, 0, this.width, this.height)
        return u865_2(width, height, pixels)
    }
}
