/*
 * Stores drawing parameters for an item, such as corner radii, colours, stroke and divider widths,
 * shadow radius and colour, elevation, alpha and visibility. They are kept as mutable fields with
 * getter and setter methods, plus one derived value. Instances start from fixed defaults and no
 * setter checks its input, so zero or negative values are returned exactly as given.
 */
package app.shadow

import android.graphics.Color
import app.ui.dimen.DensityUtils

/**
 * 圆角、颜色与阴影等样式参数
 */
class ItemStyle {
    private var alpha = 0
    /**
     * Defaults use DensityUtils.dp(8f) converted to Float, so the shadow radius and both corner
     * radii start at the same density-scaled size.
     */
    private var shadowRadius = DensityUtils.dp(8f).toFloat()

    private var cornerRadiusX = DensityUtils.dp(8f).toFloat()
    private var cornerRadiusY = DensityUtils.dp(8f).toFloat()
    private var dividerWidth = 0f
    private var strokeColor = 0
    private var backgroundColor = 0
    /**
     * Eight-digit strings parse as #AARRGGBB in Color.parseColor, so the default border and shadow
     * colours carry an alpha channel rather than being fully opaque.
     */
    private var borderColor = Color.parseColor("#8C6C6D72")
    private var elevation = 0f
    private var shadowColor = Color.parseColor("#8C18171C")
    private var textColor = 0
    private var visible = false
    private var highlightColor = 0
    /**
     * Public property, unlike the other fields, which are private behind explicit getters and
     * setters.
     */
    var strokeWidth = 0f
    fun getBorderColor(): Int {
        return borderColor
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getBackgroundColor(): Int {
        return backgroundColor
    }

    fun getHighlightColor(): Int {
        return highlightColor
    }

    fun getShadowColor(): Int {
        return shadowColor
    }

    fun getCornerRadiusX(): Float {
        return cornerRadiusX
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun getDividerWidth(): Float {
        return dividerWidth
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun getAlpha(): Int {
        return alpha
    }

    fun getElevation(): Float {
        return elevation
    }

    fun getShadowRadius(): Float {
        return shadowRadius
    }

    /**
     * Falls back to half the X corner radius when no positive divider width is set: dividerWidth
     * 0f with cornerRadiusX 16f gives 8f. A negative dividerWidth also falls back.
     */
    fun getEffectiveDividerWidth(): Float {
        return if (dividerWidth > 0) dividerWidth else cornerRadiusX / 2
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
    }

    /** 设置边框色 */
    fun setBorderColorFallback(borderColor: Int) {
        // Writes the same field as setBorderColor.
        this.borderColor = borderColor
    }

    /** 设置圆角半径Y */
    fun setCornerRadiusY(cornerRadiusY: Float) {
        this.cornerRadiusY = cornerRadiusY
    }

    /** 设置背景色 */
    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    fun setShadowColor(shadowColor: Int) {
        this.shadowColor = shadowColor
    }

    fun setCornerRadiusX(cornerRadiusX: Float) {
        this.cornerRadiusX = cornerRadiusX
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    fun setHighlightColor(highlightColor: Int) {
        this.highlightColor = highlightColor
    }

    fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    fun setElevation(elevation: Float) {
        this.elevation = elevation
    }

    fun setShadowRadius(shadowRadius: Float) {
        this.shadowRadius = shadowRadius
    }

    fun setDividerWidth(dividerWidth: Float) {
        this.dividerWidth = dividerWidth
    }

    /**
     * Passes one value for both axes, so 12f sets both X and Y to 12f.
     */
    fun setCornerRadius(cornerRadius: Float) {
        setCornerRadiusXY(cornerRadius, cornerRadius)
    }

    fun setCornerRadiusXY(cornerRadiusX: Float, cornerRadiusY: Float) {
        this.cornerRadiusX = cornerRadiusX
        this.cornerRadiusY = cornerRadiusY
    }
}
