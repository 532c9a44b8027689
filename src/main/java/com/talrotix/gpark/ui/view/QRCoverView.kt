/*
 * Draws a scan-frame overlay in one of two modes. Full outlines the padded view area with a
 * border, eight-bar corner marks and an optional bouncing scan line. Mask fills everything outside
 * a centred rounded hole and stamps four corner bitmaps onto the hole. Attributes are read once in
 * init, then onSizeChanged computes frameRect, rebuilds maskPath and places the scan line, and
 * onDraw only reads that state. Taps and double taps pass through a GestureDetector to an optional
 * CoverGestureListener.
 */
package com.talrotix.gpark.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import res.ColorRes
import res.DrawableRes
import res.StyleableAttrs

/**
 * 扫码页蒙层
 *
 * 特点：
 * 1. 显示为mask模式时，中心为透明的方形，直接看到识别到的内容，四周为蒙层，并支持圆角
 * 2. 显示为full模式时，绘制中心方形的边框及四个角标
 */
class QRCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * A tap callback returns true only when a listener is set, because run on a non-null listener
     * yields Unit, which is non-null.
     */
    private val touchHandler: GestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // During a double tap this fires for the first tap, so the listener receives
            // onSingleTap before onDoubleTap2.
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                return (gestureListener?.run {
                    onSingleTap(
                        event.x.toInt(),
                        event.y.toInt()
                    )
                } != null)
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                return (gestureListener?.run {
                    onDoubleTap2()
                } != null)
            }

            // Returning true on down makes the detector keep receiving the rest of the gesture, so
            // this view consumes every touch that starts on it, even with no listener.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        }
    )

    fun setGestureListener(gestureListener: CoverGestureListener) {
        this.gestureListener = gestureListener
    }

    /**
     * 蒙层满屏mask和场景mask, View默认为full
     */
    enum class CoverMode(val value: Int) {
        /**
         * The value matches the integer read from the mode attribute, and any number other than 0
         * selects Mask.
         */
        Full(0), Mask(1),
    }

    /**
     * maskPath共用
     */
    private var maskPath = Path()

    //mask填充颜色
    private val fillPaint: Paint = Paint()

    /**
     * Read as an ARGB colour, Int.MIN_VALUE is 0x80000000: black at about half alpha. It is also
     * the fallback when the attribute is absent.
     */
    private var fillColor: Int = Int.MIN_VALUE

    // 默认模式
    private var mode: CoverMode = CoverMode.Full

    //边框颜色
    private val borderPaint = Paint()

    //角标
    private val cornerPaint = Paint()

    //中心偏孔框
    private val frameRect = Rect()

    /**
     * In Full mode this is the length of each corner-mark arm, and it also keeps the scan line
     * this far from the frame's top and bottom.
     */
    private var cornerLength = 0

    /**
     * This is the thickness of each corner bar. It also insets the scan line horizontally so the
     * line sits inside the corner marks.
     */
    private var cornerThickness = 0

    // 边框线的宽度
    private var strokeWidth = 0

    // 圆角的半径
    private var cornerRadius = 0f

    //中心偏孔宽高
    private var frameWidth = 0
    /**
     * The frame width and this height size the centred hole only in Mask mode; Full mode ignores
     * both and uses the padded view bounds. Odd values lose a pixel, because 201 / 2 = 100 gives a
     * 200-pixel hole.
     */
    private var frameHeight = 0

    //只对Full模式生效
    private var animateLine = false

    //只对Full模式生效
    private var scanLineDrawable: Drawable? = null
    /**
     * The scan line's drawable is given this height, and the height is counted in the bottom limit
     * of the line's travel.
     */
    private var lineHeight = 0

    /**
     * The four corner bitmaps are decoded once per view instance, at construction, and are used
     * only by drawCorners in Mask mode.
     */
    private val bitmapTopLeft: Bitmap =
        BitmapFactory.decodeResource(resources, DrawableRes.topLeft)
    private val bitmapTopRight: Bitmap =
        BitmapFactory.decodeResource(resources, DrawableRes.topRight)
    private val bitmapBottomRight: Bitmap =
        BitmapFactory.decodeResource(resources, DrawableRes.bottomRight)
    private val bitmapBottomLeft: Bitmap =
        BitmapFactory.decodeResource(resources, DrawableRes.bottomLeft)

    private var gestureListener: CoverGestureListener? = null

    /**
     * When the view is built without attrs, every dimension stays 0, mode stays Full and the
     * border and corner paints keep Paint's defaults.
     */
    init {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor
        // 获取自定义属性
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.QRCoverView
            )
            try {
                /* 角标半边长 */
                cornerLength = a.getDimensionPixelOffset(
                    StyleableAttrs.cornerLength, dpToPx(20f)
                )
                /* 角标线宽 */
                cornerThickness = a.getDimensionPixelOffset(
                    StyleableAttrs.cornerThickness, dpToPx(1.5f)
                )
                //边框线宽度
                strokeWidth = a.getDimensionPixelOffset(
                    StyleableAttrs.strokeWidth, dpToPx(0.5f)
                )
                //填充颜色
                fillColor = a.getColor(StyleableAttrs.fillColor, Int.MIN_VALUE)
                fillPaint.color = fillColor
                // 圆角半径
                cornerRadius = a.getDimensionPixelOffset(
                    StyleableAttrs.cornerRadius, dpToPx(8f)
                ).toFloat()
                //中心方形的宽度
                frameWidth = a.getDimensionPixelOffset(
                    StyleableAttrs.frameWidth, dpToPx(200f)
                )
                //中心方形的高度
                frameHeight = a.getDimensionPixelOffset(
                    StyleableAttrs.frameHeight, dpToPx(200f)
                )

                //中心偏孔模式，default：full
                mode = if (a.getInt(StyleableAttrs.mode, CoverMode.Full.value) != CoverMode.Full.value) {
                    // Any mode value other than 0 falls into Mask, not only 1.
                    CoverMode.Mask
                } else {
                    CoverMode.Full
                }

                //边框颜色，默认白色
                borderPaint.color = a.getColor(StyleableAttrs.borderColor, Color.WHITE)

                //扫描线动效开关，默认关闭
                animateLine = a.getBoolean(StyleableAttrs.animateLine, animateLine)

                //角标默认颜色
                cornerPaint.color = a.getColor(
                    StyleableAttrs.cornerColor,
                    ContextCompat.getColor(context, ColorRes.cornerColor)
                )

                //动效线背景
                scanLineDrawable = a.getDrawable(StyleableAttrs.scanLineDrawable)

                //动效线高度
                lineHeight = a.getDimensionPixelOffset(
                    StyleableAttrs.lineHeight, dpToPx(3f)
                )

                //边框样式
                borderPaint.style = Paint.Style.STROKE

                //计算实际的宽度（会在线的两边扩充）
                borderPaint.strokeWidth = (strokeWidth shl 1).toFloat()
            } finally {
                a.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        when (mode) {
            // The border stroke is centred on frameRect's edges at twice strokeWidth, so
            // strokeWidth pixels lie inside the rect. The corner marks are drawn as eight bars,
            // and in each L the second bar starts after cornerThickness so that no pixel is
            // painted twice.
            CoverMode.Full -> {
                //全屏模式
                canvas.drawRect(frameRect, borderPaint)
                //角标
                drawFrameBorder(canvas, frameRect)
                //只有Full标准扫码情况下，才需要显示滚动到动画
                if (animateLine) {
                    // drawScanLine schedules the next frame itself, so this branch keeps redrawing
                    // every animation frame while animateLine is on and a drawable is set.
                    drawScanLine(canvas, frameRect)
                }
            }

            CoverMode.Mask -> {
                // The mask is drawn first so that the corner bitmaps sit on top of its edge.
                drawMask(canvas)
                //角标
                drawCorners(canvas)
            }
        }
    }

    /**
     * All touch handling goes through the detector, so the view's default click handling is never
     * reached.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchHandler.onTouchEvent(event)
    }

    /**
     * Example in Mask mode: with w=1080, h=1920 and a 600×600 frame, the centre is (540, 960) and
     * frameRect becomes (240, 660, 840, 1260).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (mode == CoverMode.Mask) {
            // View的中心
            val centerX = w / 2
            val centerY = h / 2
            val halfFrameWidth = frameWidth / 2
            val halfFrameHeight = frameHeight / 2
            //固定中心方形区域
            frameRect[centerX - halfFrameWidth, centerY - halfFrameHeight, centerX + halfFrameWidth] =
                centerY + halfFrameHeight
        } else {
            //基于View大小作为中心偏孔的区域
            frameRect[paddingLeft, paddingTop, w - paddingRight] = h - paddingBottom
        }
        // The path is rebuilt in both modes but only drawn in Mask, and it depends on width and
        // height, so it must follow the frameRect update.
        buildMaskPath(maskPath)
        // This pulls a scan line left below the new frame back inside it. The top check runs
        // second, so on a frame too short for both limits the top position wins. With the initial
        // scanLineY of 0 and top=100, cornerLength=60, the line starts at 160.
        if (isAtBottom(frameRect)) {
            scanLineY = frameRect.bottom - cornerLength - lineHeight
        }
        if (isAtTop(frameRect)) {
            scanLineY = frameRect.top + cornerLength
        }
        // The bounds span only the line's own height from 0; drawScanLine moves it down with a
        // canvas translation instead of resetting the bounds every frame.
        if (scanLineDrawable != null) {
            scanLineDrawable!!.setBounds(
                frameRect.left + cornerThickness, 0,
                frameRect.right - cornerThickness, lineHeight
            )
        }
    }

    /**
     * 创建中心的偏孔
     *
     * @return 去掉中心偏孔后的蒙层路径
     */
    private fun buildMaskPath(maskPath: Path): Path {
        // The hole is a separate rounded rect, subtracted from a full-view rectangle, so the mask
        // covers the whole view except the hole.
        val path = Path()
        // 添加中心的偏孔
        path.addRoundRect(
            frameRect.left.toFloat(), frameRect.top.toFloat(), frameRect.right.toFloat(),
            frameRect.bottom.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW
        )
        maskPath.reset()
        // 创建整个视图的矩形
        maskPath.addRect(
            0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW
        )
        // 从矩形中减去中心偏孔
        maskPath.op(path, Path.Op.DIFFERENCE)
        // The caller's Path object is reset and refilled in place, so maskPath keeps the same
        // instance between size changes.
        return maskPath
    }

    private fun dpToPx(dp: Float): Int {
        val resources = resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 3 gives 4.5,
        // which becomes 5.
        return (px + 0.5f).toInt()
    }

    /*====================start 扫描动效 start=============================*/
    private var scanLineY = 0
    /**
     * The line moves 2 pixels per drawn frame, and the sign gives the direction.
     */
    private var scanStep = 2

    /**
     * 检查滚动线是否已经到底
     *
     * @return 当滚到到底时返回true，否则返回false
     */
    private fun isAtBottom(rect: Rect): Boolean {
        // The check compares the line's bottom edge against the lower limit. With bottom=500,
        // cornerLength=60 and lineHeight=9, it holds once scanLineY ≥ 431.
        return scanLineY + lineHeight >= rect.bottom - cornerLength
    }

    /**
     * 检查滚动线是否已经滚动到最顶部
     *
     * @return 当滚到到最顶部时返回true，否则返回false
     */
    private fun isAtTop(rect: Rect): Boolean {
        // The line is at the top once its top edge reaches cornerLength below the frame top.
        return scanLineY <= rect.top + cornerLength
    }

    /**
     * 绘制扫描线，并使其在扫码区域内上下往返移动
     *
     * @param rect 要扫码的区域
     */
    private fun drawScanLine(canvas: Canvas, rect: Rect) {
        // A null drawable returns before postInvalidateOnAnimation, so no animation loop starts.
        if (scanLineDrawable == null) return

        // Direction flips only at the limits, so the line oscillates between them. Because the
        // flip is checked before moving, it can overshoot a limit by up to one step.
        if (isAtBottom(rect)) {
            scanStep = -2
        } else if (isAtTop(rect)) {
            scanStep = 2
        }
        scanLineY += scanStep
        canvas.save()
        // 平移到扫描线当前的位置
        canvas.translate(0f, scanLineY.toFloat())
        scanLineDrawable!!.draw(canvas)
        canvas.restore()
        // This requests the next frame, which calls onDraw again and so continues the animation.
        postInvalidateOnAnimation()
    }
    /*====================end 扫描动效 end===============================*/
    /**
     * 绘制 Mask 区域
     */
    private fun drawMask(canvas: Canvas) {
        canvas.save()
        // fillPaint is painted over the whole view minus the hole, so the hole shows whatever lies
        // behind this view.
        canvas.drawPath(maskPath, fillPaint)
        canvas.restore()
    }

    /**
     * 绘制 Mask 区域四个角标
     */
    private fun drawCorners(canvas: Canvas) {
        // Each bitmap is aligned to its own corner of frameRect using its pixel size.
        // cornerLength, cornerThickness and cornerPaint are not used here.
        canvas.drawBitmap(bitmapTopLeft, frameRect.left.toFloat(), frameRect.top.toFloat(), null)
        canvas.drawBitmap(
            bitmapTopRight, (frameRect.right - bitmapTopRight.width).toFloat(),
            frameRect.top.toFloat(), null
        )
        canvas.drawBitmap(
            bitmapBottomLeft, frameRect.left.toFloat(),
            (frameRect.bottom - bitmapBottomLeft.height).toFloat(), null
        )
        canvas.drawBitmap(
            bitmapBottomRight, (frameRect.right - bitmapBottomRight.width).toFloat(),
            (frameRect.bottom - bitmapBottomRight.height).toFloat(), null
        )
    }

    /**
     * 只对于full模式生效，需要在中心偏孔周围画四个小角，否则默认就是一个实心矩形区域
     */
    private fun drawFrameBorder(canvas: Canvas, rect: Rect) {
        // 绘制左上角的竖线
        canvas.drawRect(
            rect.left.toFloat(),
            rect.top.toFloat(),
            (rect.left + cornerThickness).toFloat(),
            (rect.top + cornerLength).toFloat(),
            cornerPaint
        )
        // 绘制左上角的横线
        canvas.drawRect(
            (rect.left + cornerThickness).toFloat(),
            rect.top.toFloat(),
            (rect.left + cornerLength).toFloat(),
            (rect.top + cornerThickness).toFloat(),
            cornerPaint
        )

        // 绘制右上角的横线
        canvas.drawRect(
            (rect.right - cornerLength).toFloat(),
            rect.top.toFloat(),
            rect.right.toFloat(),
            (rect.top + cornerThickness).toFloat(),
            cornerPaint
        )
        // 绘制右上角的竖线
        canvas.drawRect(
            (rect.right - cornerThickness).toFloat(),
            (rect.top + cornerThickness).toFloat(),
            rect.right.toFloat(),
            (rect.top + cornerLength).toFloat(),
            cornerPaint
        )

        // 绘制右下角的竖线
        canvas.drawRect(
            (rect.right - cornerThickness).toFloat(),
            (rect.bottom - cornerLength).toFloat(),
            rect.right.toFloat(),
            rect.bottom.toFloat(),
            cornerPaint
        )
        // 绘制右下角的横线
        canvas.drawRect(
            (rect.right - cornerLength).toFloat(),
            (rect.bottom - cornerThickness).toFloat(),
            (rect.right - cornerThickness).toFloat(),
            rect.bottom.toFloat(),
            cornerPaint
        )

        // 绘制左下角的竖线
        canvas.drawRect(
            rect.left.toFloat(),
            (rect.bottom - cornerLength).toFloat(),
            (rect.left + cornerThickness).toFloat(),
            rect.bottom.toFloat(),
            cornerPaint
        )
        // 绘制左下角的横线
        canvas.drawRect(
            (rect.left + cornerThickness).toFloat(),
            (rect.bottom - cornerThickness).toFloat(),
            (rect.left + cornerLength).toFloat(),
            rect.bottom.toFloat(),
            cornerPaint
        )
    }

    /**
     * onSingleTap receives view-local touch coordinates truncated to Int.
     */
    interface CoverGestureListener {
        fun onSingleTap(x: Int, y: Int)

        fun onDoubleTap2()
    }
}
