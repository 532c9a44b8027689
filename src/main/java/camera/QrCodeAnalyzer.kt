/*
 * Decodes QR codes from CameraX analysis frames and zooms the camera in toward a detected code.
 * Each YUV frame is repacked into an NV21-ordered byte array, and its leading luminance bytes feed
 * ZXing. A successful decode goes to onResult. Separately, the QR detector's finder points are
 * rotated into display orientation and scaled to the scan area to raise the zoom ratio. The frame
 * is closed in finally on every path, which CameraX requires before it delivers the next frame to
 * the analyzer.
 */
package camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.media.Image
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.MultiFormatReader
import java.nio.ByteBuffer
import com.google.zxing.common.DetectorResult
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.detector.Detector
import app.logging.Logger2
import kotlin.math.roundToInt
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class QrCodeAnalyzer(
    private val context: Context,
    private val camera: Camera,
    private val scanArea: ScanArea,
    private val onResult: (Result) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * Starts with YUV_420_888, and init adds the 422 and 444 variants; a frame in any other format
     * is logged and skipped without decoding.
     */
    private val imageFormats = mutableListOf(ImageFormat.YUV_420_888)
    private val reader = MultiFormatReader()

    init {
        // Limiting POSSIBLE_FORMATS to QR_CODE keeps MultiFormatReader from trying every other
        // barcode reader on each frame.
        reader.setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to arrayListOf(
                    BarcodeFormat.QR_CODE
                )
            )
        )
        imageFormats.addAll(
            listOf(
                ImageFormat.YUV_422_888,
                ImageFormat.YUV_444_888
            )
        )
    }

    override fun analyze(image: ImageProxy) {
        try {
        if (!imageFormats.contains(image.format)) {
            Logger2.warn("QRCodeAnalyzer Expected YUV, now = ${image.format}")
            return
        }
        // image.image!! throws when the proxy has no underlying Image; the exception leaves
        // analyze, but finally still closes the frame.
        val byteArray = image.image!!.imageToYuvBuffer().toByteArray()
        // PlanarYUVLuminanceSource reads only the first width*height bytes as luminance, and those
        // are the Y plane at the start of the NV21 buffer; the chroma bytes after them are
        // ignored.
        val source =
            PlanarYUVLuminanceSource(
                byteArray,
                image.width, image.height, 0, 0,
                image.width, image.height, false
            )
        val binaryBmp = BinaryBitmap(HybridBinarizer(source))
        try {
            // decodeWithState keeps the hints set in init instead of resetting them on every call.
            // Decode errors other than NotFoundException leave analyze and skip the zoom step.
            val result: Result = reader.decodeWithState(binaryBmp)
            onResult(result)
        } catch (e: NotFoundException) {
            // 当前帧中没有二维码
        }
        // 自动缩放
        try {
            // Detection runs even after a successful decode, so the zoom can still change on the
            // same frame; any failure here, including no code found, is only logged.
            val result = Detector(binaryBmp.blackMatrix).detect()
            zoomToQrCode(camera, scanArea, result, image)
            Logger2.debug("Detect Result:$result")

        } catch (e: Exception) {
            Logger2.debug("QR Code decode failed :$e")
        }
        } finally {
            image.close()
        }
    }

    private fun clamp(x: Float, min: Float, max: Float): Float {
        return when {
            x < min -> min
            x > max -> max
            else -> x
        }
    }

    /**
     * 将三通道的 YUV420 图像转换为 NV21 的格式
     * 自动处理 rowStride 和 pixelStride 的情况
     */
    private fun Image.imageToYuvBuffer(): ByteBuffer {
        val width = this.cropRect.width()
        val height = this.cropRect.height()
        val planes = this.planes
        val yRowStride = planes[0].rowStride
        val rowData = ByteArray(yRowStride)
        // getBitsPerPixel gives 12 for YUV_420_888, so a 640x480 crop needs 460800 bytes: 307200
        // for Y and 153600 for interleaved chroma.
        val outputBuffer = ByteBuffer.allocateDirect(width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8)
        var outputOffset = 0
        for (planeIndex in 0 until 3) {
            var outputStride = 0
            when (planeIndex) {
                0 -> {
                    // Y 通道，无需交错，完整拷贝
                    outputOffset = 0
                    outputStride = 1
                }

                1 -> {
                    // 准备将 Cb 分量拷贝到有偏移和交错的位置上
                    outputOffset = width * height + 1
                    outputStride = 2
                }

                2 -> {
                    // 准备将 Cr 分量拷贝到有偏移和交错的位置上
                    outputOffset = width * height
                    outputStride = 2
                }
            }
            val plane = planes[planeIndex]
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            // 色度分量的宽高为 Y 的一半
            val shift = if (planeIndex == 0) 0 else 1
            // For a 640x480 crop, each chroma plane is copied as 320x240.
            val planeWidth = width shr shift
            val planeHeight = height shr shift
            // Seeks to the crop rectangle's top-left sample in this plane, with the offsets halved
            // for chroma.
            buffer.position((this.cropRect.top shr shift) * rowStride + (this.cropRect.left shr shift) * pixelStride)
            for (row in 0 until planeHeight) {
                val length: Int
                // Bulk copy is possible only when both source and destination are contiguous,
                // which can only happen for the Y plane, because chroma always writes with stride
                // 2.
                if (pixelStride == 1 && outputStride == 1) {
                    length = planeWidth
                    buffer[outputBuffer.array(), outputOffset, length]
                    outputOffset += length
                } else {
                    // Reads up to the row's last sample without trailing padding: 320 samples at
                    // pixelStride 2 give 639 bytes.
                    length = (planeWidth - 1) * pixelStride + 1
                    buffer[rowData, 0, length]
                    for (col in 0 until planeWidth) {
                        outputBuffer.array()[outputOffset] = rowData[col * pixelStride]
                        outputOffset += outputStride
                    }
                }
                // The skip to the next row is left out after the last row, where the buffer may
                // end before a full rowStride.
                if (row < planeHeight - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
        return outputBuffer
    }

    private fun ByteBuffer.toByteArray(): ByteArray {
        // Rewinding makes remaining() cover the whole buffer, because the conversion wrote through
        // array() and never moved the position.
        this.rewind()
        val data = ByteArray(this.remaining())
        this.get(data)
        return data
    }


    /**
     * Returns true only when it actually sets a new zoom ratio. It zooms in and never zooms out.
     */
    private fun zoomToQrCode(
        camera: Camera,
        scanArea: ScanArea,
        result: DetectorResult,
        image: ImageProxy
    ): Boolean {
        val mat = Matrix()
        // Rotates about the frame centre; mapRect then yields the rotated frame's bounds. At 90
        // degrees, a 640x480 frame becomes a 480x640 box at left 80, top -80.
        mat.postRotate(
            image.imageInfo.rotationDegrees.toFloat(),
            image.width / 2.0f,
            image.height / 2.0f
        )
        // 全帧的大小
        val frameRectF = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
        mat.mapRect(frameRectF)
        val ppp = result.points.map {
            val xy = floatArrayOf(it.x, it.y)
            mat.mapPoints(xy)
            // Adding half the size difference moves the origin to the rotated box's corner. In the
            // 90 degree example, x shifts by -80 and y by +80.
            ResultPoint(
                // 映射到全帧坐标时，需要加上太中去的空白部分
                xy[0] + (frameRectF.width() - image.width) / 2,
                xy[1] + (frameRectF.height() - image.height) / 2
            )
        }
        val previewSize = scanArea.getScanRect()
        // Scale factors from rotated frame pixels to scan-area pixels, one per axis.
        val horizontalQr =
            previewSize.width() / frameRectF.width()
        val verticalQr =
            previewSize.height() / frameRectF.height()
        val qrCodeSize =
            Pair((ppp!![2].x - ppp!![1].x) * horizontalQr, (ppp!![0].y - ppp!![1].y) * verticalQr)
        // Before the camera publishes a zoom state, nothing can be compared, so no zoom is
        // applied.
        val zoomState = camera.cameraInfo.zoomState.value ?: return false
        // The target makes the code span half the scan width: a scan width of 800 and a code width
        // of 100 give (400/100) = 4.
        val zoomFactor = ((previewSize.width() / 2) / qrCodeSize.first).roundToInt()
        // The target is applied only when it exceeds the current ratio, and it is clamped to the
        // camera's supported range first.
        if (zoomFactor > zoomState.zoomRatio) {
            camera.cameraControl.setZoomRatio(
                clamp(
                    zoomFactor.toFloat(),
                    zoomState.minZoomRatio, zoomState.maxZoomRatio
                )
            )
        } else {
            Logger2.debug(
                "QRCodeAnalyzer zoomCamera:cur:${zoomState.zoomRatio} min:${zoomState.minZoomRatio} max:${zoomState.maxZoomRatio} zoomFactor:$zoomFactor"
            )
            Logger2.debug(
                "QRCodeAnalyzer qrCodeSize(w:${qrCodeSize.first},h:${qrCodeSize.second}) previewSize(w:${previewSize.width()},h:${previewSize.height()})"
            )
            return false
        }
        return true
    }

}
