/*
 * Renders a LayoutData as a background image with an icon over it and a BoxOverlay label near the
 * background's bottom-right corner. bind gives each non-null part to its own child renderer, and
 * measure sizes the children and takes this component's size from the background. Each offset
 * setter runs layoutChildren again, so the children follow the parent. Nothing is drawn until data
 * is bound, and the order is background, then icon, then label.
 */
package app.overlay

import android.graphics.Canvas
import carousel.CarouselLayout
import renderer.BaseRenderer
import ui.imagedrawable.ImageRenderer

class LayoutComponent : BaseRenderer<LayoutData>() {

  private var x: Float = 0f

  private var y: Float = 0f

  private var gap: Float = 0f

  /**
   * This is 70 until measure replaces it with the background's height.
   */
  private var height = 70f

  private val iconComponent = ImageRenderer()

  private val textComponent = BoxOverlay()

  private var backgroundComponent = ImageRenderer()

  private var paddingTop = 10f

  /**
   * Distance of the label from the background's right and bottom edges.
   */
  private var labelOffset = 7f

  override fun getViewType(): Int = 2000

  override fun getOffsetY(): Float {
    return y
  }

  override fun getHeight(): Float {
    return height
  }

  override fun getOffsetX(): Float {
    return x
  }

  /**
   * Setting the height does not move the children; they are placed again on the next offset
   * change.
   */
  override fun setHeight(height: Float) {
    this.height = height
  }


  override fun setOffsetX(x: Float) {
    this.x = x
    layoutChildren()
  }

  override fun setOffsetY(y: Float) {
    this.y = y
    layoutChildren()
  }

  /**
   * A null part leaves its child renderer unbound by this call.
   */
  override fun bind(data: LayoutData) {
    data.icon?.run {
      iconComponent.bindData(this)
    }
    data.extra?.run {
      textComponent.bindData(this)
    }
    data.background?.run {
      backgroundComponent.bindData(this)
    }
  }

  override fun draw(canvas: Canvas, carousel: CarouselLayout) {
    if (getData() != null) {
      // The background is drawn under the icon, and only once its bitmap is present.
      getData()?.background?.bitmap?.run {
        backgroundComponent.onDraw(canvas, carousel)
      }
      iconComponent.onDraw(canvas, carousel)
      textComponent.onDraw(canvas, carousel)
    }
  }

  override fun measure(ctx: CarouselLayout) {
    iconComponent.onMeasure(ctx)
    textComponent.onMeasure(ctx)
    backgroundComponent.onMeasure(ctx)
    // Height and width come only from the background image, so the icon and label never make the
    // box bigger. The width adds gap (0) and paddingTop (10): a background 60 wide gives a width
    // of 70.
    setHeight(backgroundComponent.getHeight())
    setWidth(backgroundComponent.getWidth() + gap + paddingTop)
  }

  override fun reset() {
    super.reset()
    iconComponent.reset()
    textComponent.reset()
    backgroundComponent.reset()
  }

  /**
   * Positions depend on the current offsets, height and child sizes, so they are only right after
   * measure has run. For example, with height 70 and a background 50 tall, the background's y is
   * offset by 10.
   */
  private fun layoutChildren() {
    backgroundComponent.setOffsetX(getOffsetX())
    backgroundComponent.setOffsetY(getOffsetY() + (getHeight() - backgroundComponent.getHeight()) / 2)
    // 布局 iconComponent，居中对齐
    iconComponent.setOffsetX(getOffsetX() + (backgroundComponent.getWidth() - iconComponent.getWidth()) / 2)
    iconComponent.setOffsetY(getOffsetY() + (getHeight() - iconComponent.getHeight()) / 2)
    // 布局 textComponent，位于背景右下角
    textComponent.setOffsetX(getOffsetX() + backgroundComponent.getWidth() - textComponent.getWidth() - labelOffset)
    // Label width 20 on a background 50 wide puts the label's x at the offset plus 23 (50 - 20 -
    // 7).
    textComponent.setOffsetY(getOffsetY() + getHeight() - textComponent.getHeight() - labelOffset)
  }
}
