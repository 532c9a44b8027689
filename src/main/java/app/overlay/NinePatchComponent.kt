/*
 * Renders an ItemData as a nine-patch image stretched across the component's width, with a
 * LayoutComponent on the left when the item has a layout and a TextRenderer after it. bind sends
 * the image style, text source and layout to the three children. measure sizes the children, works
 * out this component's width and height, and then positions the children. Later offset changes run
 * layoutChildren again. draw paints the nine-patch first, so the sub-layout and text appear on top
 * of it.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.RectF
import carousel.CarouselLayout
import renderer.BaseRenderer
import text.TextRenderer

class NinePatchComponent : BaseRenderer<ItemData>() {

    private val textComponent = TextRenderer()

    private val subComponent = LayoutComponent()

    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    /**
     * Set in both bind and measure from whether the item has a layout; draw uses it to skip the
     * sub-layout.
     */
    private var hasImage = false
    private var paddingX = 10f
    private var paddingY = 10f
    private val extraSpace = 12f

    private val bounds = RectF()
    private val imageComponent = ImageOverlay()

    override fun getViewType(): Int = 2000

    override fun getOffsetX(): Float {
        return offsetX
    }

    override fun getOffsetY(): Float {
        return offsetY
    }

    override fun draw(canvas: Canvas, ctx: CarouselLayout) {
        // The image data's scale is used as the nine-patch height, and this component's height is
        // used when the scale is null.
        imageComponent.getData()?.run {
            if (bitmap != null) {
                drawNinePatch(
                    canvas,
                    bitmap!!,
                    (imageComponent.getData()?.scale ?: this@NinePatchComponent.getHeight())
                )
            }
        }
        if (hasImage) {
            subComponent.onDraw(canvas, ctx)
        }
        textComponent.onDraw(canvas, ctx)
    }

    override fun measure(ctx: CarouselLayout) {
        textComponent.onMeasure(ctx)
        subComponent.onMeasure(ctx)
        // The height is taken from the sub-layout even when the item has no layout.
        setHeight(subComponent.getHeight())
        // Text 80 wide gives 100 (80 + 10 + 10); with a layout 70 wide it becomes 182 after adding
        // extraSpace 12 and 70.
        setWidth(textComponent.getWidth() + paddingX + paddingY)
        hasImage = getData()?.layout != null
        if (hasImage) {
            setWidth(getWidth() + (extraSpace + subComponent.getWidth()))
        }
        // Runs here because only now are the child sizes and this component's size known.
        layoutChildren()
    }

    override fun reset() {
        super.reset()
        textComponent.reset()
        subComponent.reset()
        imageComponent.reset()
        // Clears the rectangle left over from the last nine-patch draw.
        bounds.set(0f, 0f, 0f, 0f)
    }

    override fun setOffsetX(offsetX: Float) {
        this.offsetX = offsetX
        layoutChildren()
    }

    override fun setOffsetY(offsetY: Float) {
        this.offsetY = offsetY
        layoutChildren()
    }

    /**
     * A NinePatch is built from the bitmap's own chunk on every draw. The rectangle starts
     * paddingX in from the left and is centered vertically using imageComponent's height: offsetY
     * 0, height 70 and image height 40 give a top of 15. It spans the full component width and the
     * given height.
     */
    fun drawNinePatch(canvas: Canvas, bitmap: Bitmap, height: Float) {
        val patch = NinePatch(bitmap, bitmap.ninePatchChunk, null)
        val top = getOffsetY() + (getHeight() - imageComponent.getHeight()) / 2
        val left = getOffsetX() + paddingX
        bounds.set(left, top, getWidth() + left, top + height)
        patch.draw(canvas, bounds)
    }

    override fun bind(data: ItemData) {
        hasImage = data.layout != null
        data.image?.run {
            // The height is set before binding, so the image child reports the scale as its height
            // when drawNinePatch centers the image.
            imageComponent.setHeight(scale)
            imageComponent.bindData(this)
        }
        data.source?.run {
            textComponent.bindData(this)
        }
        data.layout?.run {
            subComponent.bindData(this)
        }
    }

    /**
     * The sub-layout sits at the left edge and is centered vertically. The text starts where the
     * sub-layout ends, and the image's x is moved right by half the sub-layout's width.
     */
    fun layoutChildren() {
        subComponent.setOffsetX(getOffsetX())
        subComponent.setOffsetY(getOffsetY() + ((getHeight() - subComponent.getHeight()) / 2))
        textComponent.setOffsetX(subComponent.getOffsetX() + subComponent.getWidth())
        textComponent.setOffsetY(getOffsetY() + (getHeight() - textComponent.getHeight()) / 2)
        imageComponent.setOffsetX(getOffsetX() + subComponent.getWidth() / 2)
        imageComponent.setOffsetY(getOffsetY() + (getHeight() - imageComponent.getHeight()) / 2)
    }
}
