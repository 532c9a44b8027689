/*
 * Renders text as a QR code bitmap with ZXing. Callers fill an Options object and call build,
 * which copies the options into a new generator and runs encode. encode sets ZXing hints and gets
 * a bit matrix of the requested size. It paints set cells with the foreground colour or the
 * matching pixel of a scaled background image, and clear cells with the background colour. It then
 * draws an optional logo over the centre. Empty content, a non-positive size or a WriterException
 * gives null.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

class QrCodeGenerator(options: Options) {
    companion object QrCodeFactory {
        /**
         * Defaults: black on white, UTF-8, error-correction level L, margin 1, no logo.
         */
        fun newOptions() = Options()
    }

    // 二维码的内容
    private var content: String? = options.content

    // 生成图片的宽（以下所有单位均为像素px）
    private var width: Int = options.width

    // 生成图片的高
    private var height: Int = options.height

    // 生成二维码的字符集
    private var charset: String? = options.charset

    // 意指在二维码遭到部分损坏后的修复能力，所以当生成二维码时，纠错能力越高，生成的二维码需要的版本越高。
    // 二维码的纠错能力有四个等级：L(7%)、M(15%)、Q(25%)、H(30%)。
    // 意即无论等级多少，都只有前面的百分比可以被修复还原。
    private var errorCorrection: String? = options.errorCorrection

    // 二维码边框的空白区域宽度（MARGIN）
    private var margin: String? = options.margin

    // 二维码的前景颜色
    private var fgColor: Int = options.fgColor

    // 二维码的背景颜色
    private var bgColor: Int = options.bgColor

    // 二维码中间嵌入的图标
    private var logo: Bitmap? = options.logo

    // logo缩放的比例（相对图片总宽高），不在(0,1]范围内时按0.2f处理
    private var logoScale: Float = options.logoScale

    // 二维码的背景图片，使用背景图片来填充单个二维码的颜色
    private var background: Bitmap? = options.background

    private fun overlayLogo(originBitmap: Bitmap?, logo: Bitmap?, logoScale: Float): Bitmap? {
        if (originBitmap == null)
            return null
        if (logo == null) {
            return originBitmap
        }
        // The Options default of 0 falls here, so an unset scale sizes the logo at one fifth of
        // the code.
        val scale = if (logoScale <= 0f || logoScale > 1f) 0.2f else logoScale // 缩放的比例
        val originWidth = originBitmap.width
        val originHeight = originBitmap.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        val overlay = Bitmap.createBitmap(
            originWidth,
            originHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(overlay)

        // 第一个参数是底图，后面两个参数是放置图片的坐标
        // 原图的左上角为坐标原点
        canvas.drawBitmap(originBitmap, 0f, 0f, null)
        val originOverlayCenterX = originWidth / 2
        val originOverlayCenterY = originHeight / 2
        // Scaling about the centre keeps the centred logo centred. A 400 px code with a 100 px
        // logo and scale 0.2 uses factor 0.8, so the logo spans 80 px. A non-square logo is
        // stretched to the code's aspect ratio.
        canvas.scale(
            originWidth * scale / logoWidth,
            originHeight * scale / logoHeight,
            originOverlayCenterX.toFloat(),
            originOverlayCenterY.toFloat()
        )
        // 绘制logo
        canvas.drawBitmap(
            logo,
            (originOverlayCenterX - logoWidth / 2).toFloat(),
            (originOverlayCenterY - logoHeight / 2).toFloat(),
            null
        )
        return overlay
    }

    private fun encode(): Bitmap? {
        if (content.isNullOrEmpty()) return null
        if (width <= 0 || height <= 0) return null
        try {
            /**
             * 1.设置二维码相关配置
             */
            val hints: Hashtable<EncodeHintType, Any> = Hashtable()
            // 字符转码格式设置
            if (!charset.isNullOrEmpty()) {
                // A null or empty charset, error correction or margin leaves ZXing's default for
                // that hint.
                hints[EncodeHintType.CHARACTER_SET] = charset!!
            }
            // 容错率设置
            if (!errorCorrection.isNullOrEmpty()) {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection!!
            }
            // 空白边距设置
            if (!margin.isNullOrEmpty()) {
                hints[EncodeHintType.MARGIN] = margin!!
            }
            /**
             * 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象
             */
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )
            // 将背景图缩放到二维码的宽高
            background = background?.let {
                // Stores a copy scaled to exactly width × height, so getPixel(x, y) below stays in
                // bounds; false means no filtering.
                Bitmap.createScaledBitmap(it, width, height, false)
            }
            /**
             * 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值
             */
            val pixels = IntArray(width * height)
            // Row-major layout: pixel (x, y) sits at y × width + x, e.g. (3, 2) in a 200 px wide
            // image is 403.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // A set cell is a dark module.
                    if (bitMatrix[x, y]) {
                        // 有背景图时取背景图对应像素，否则使用前景色
                        pixels[y * width + x] = background?.getPixel(x, y) ?: fgColor
                    } else {
                        pixels[y * width + x] = bgColor
                    }
                }
            }
            /**
             * 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象
             */
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            // With a logo the result goes through overlayLogo, which returns a new bitmap; without
            // one the plain bitmap is returned.
            return logo?.let { overlayLogo(bitmap, logo, logoScale) } ?: bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Setters return this for chaining; colours, charset, error correction, logo, logo scale and
     * background have no setter here and are set through the internal fields.
     */
    @Suppress("PropertyName")
    class Options {
        // 二维码的内容
        internal var content: String? = null
        // 二维码的前景颜色
        internal var fgColor: Int = Color.BLACK
        // 二维码的背景颜色
        internal var bgColor: Int = Color.WHITE
        // 生成图片的宽（以下所有单位均为像素px）
        internal var width = 0
        // 生成图片的高
        internal var height = 0
        // 生成二维码的字符集
        internal var charset: String? = "UTF-8"
        // 意指在二维码遭到部分损坏后的修复能力，所以当生成二维码时，纠错能力越高，生成的二维码需要的版本越高。
        // 二维码的纠错能力有四个等级：L(7%)、M(15%)、Q(25%)、H(30%)。
        // 意即无论等级多少，都只有前面的百分比可以被修复还原。
        internal var errorCorrection: String? = "L"
        // 二维码边框的空白区域宽度（MARGIN）
        internal var margin: String? = "1"
        // 二维码中间嵌入的图标
        internal var logo: Bitmap? = null
        // logo缩放的比例（相对图片总宽高），不在(0,1]范围内时按0.2f处理
        internal var logoScale: Float = 0f
        // 二维码的背景图片，使用背景图片来填充单个二维码的颜色
        internal var background: Bitmap? = null

        fun setContent(content: String): Options {
            this.content = content
            return this
        }

        /**
         * Square output; a later setWidth or setHeight changes one side.
         */
        fun setSize(size: Int): Options {
            width = size
            height = size
            return this
        }

        fun setWidth(width: Int): Options {
            this.width = width
            return this
        }

        fun setHeight(height: Int): Options {
            this.height = height
            return this
        }

        fun setMargin(margin: String): Options {
            this.margin = margin
            return this
        }

        fun build(): Bitmap? {
            // Each build makes a fresh generator, so the same Options can be edited and built
            // again.
            return QrCodeGenerator(this).encode()
        }
    }
}
