/*
 * Adds text items to an Epoxy ModelCollector. addText is inlined at each call site and forwards
 * every styling argument, plus the value that add hands to its lambda, to buildText. buildText
 * builds a CacheHelper from those arguments, then sets the model's id and grid span. The two
 * functions declare the same defaults, so their parameter lists must be changed together.
 */
package app.model.text

import android.text.TextUtils
import android.view.Gravity
import app.resources.ColorRes
import app.resources.FontRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * A height and width of -2 match Android's WRAP_CONTENT value. lineSpacingPx is derived from
 * textSize, so 14f gives 21f. textPrecomputedTextCacheSize copies textCacheSize unless it is
 * passed.
 */
inline fun ModelCollector.addText(
    text: CharSequence? = null,
    textRes: Int = 0,
    height: Int = -2,
    width: Int = -2,
    textSize: Float = 12f,
    textCacheSize: Int = 2,
    typeface: Int = FontRes.DEFAULT_FONT,
    colorType: Int = ColorRes.DEFAULT_COLOR,
    maxWidthPixels: Int = 0,
    typefaceFamilyName: String? = null,
    lineSpacingPx: Float = 1.5f * textSize,
    textPrecomputedTextCacheSize: Int = textCacheSize,
    isBold: Boolean = false, isItalic: Boolean = false,
    maxLines: Int = -1, maxHeight: Int = -1,
    ellipsize: TextUtils.TruncateAt? = null, gravity: Int = Gravity.CENTER,
    paddingLeft: Float = 0f, paddingTop: Float = 0f, paddingRight: Float = 0f, paddingBottom: Float = 0f,
    marginLeft: Float = 0f, marginTop: Float = 0f, marginRight: Float = 0f, marginBottom: Float = 0f,
    id: Long? = null,
    tag: String? = null,
    spanSize: Int = 1
) {
    add {
        // Arguments are passed by position in buildText's exact order. Many neighbours share a
        // type, such as the four Float paddings and the four Float margins, so reordering either
        // signature would swap values without a compile error.
        buildText(
            text,
            textRes,
            height,
            width,
            textSize,
            textCacheSize,
            typeface,
            colorType,
            maxWidthPixels,
            typefaceFamilyName,
            lineSpacingPx,
            textPrecomputedTextCacheSize,
            isBold,
            isItalic,
            maxLines,
            maxHeight,
            ellipsize,
            gravity,
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
            marginLeft,
            marginTop,
            marginRight,
            marginBottom,
            id,
            tag, spanSize, it
        )
    }
}

fun buildText(
    text: CharSequence? = null,
    textRes: Int = 0,
    height: Int = -2,
    width: Int = -2,
    textSize: Float = 12f,
    textCacheSize: Int = 2,
    typeface: Int = FontRes.DEFAULT_FONT,
    colorType: Int = ColorRes.DEFAULT_COLOR,
    maxWidthPixels: Int = 0,
    typefaceFamilyName: String? = null,
    lineSpacingPx: Float = 1.5f * textSize,
    textPrecomputedTextCacheSize: Int = textCacheSize,
    isBold: Boolean = false, isItalic: Boolean = false,
    maxLines: Int = -1, maxHeight: Int = -1,
    ellipsize: TextUtils.TruncateAt? = null, gravity: Int = Gravity.CENTER,
    paddingLeft: Float = 0f, paddingTop: Float = 0f, paddingRight: Float = 0f, paddingBottom: Float = 0f,
    marginLeft: Float = 0f, marginTop: Float = 0f, marginRight: Float = 0f, marginBottom: Float = 0f,
    id: Long?,
    tag: String?, spanSize: Int, idx: Int
): EpoxyModel<*> {

    // CacheHelper receives the styling values by position in this order. Inside apply, the id is
    // chosen as the numeric id, then the tag, then "Text-" plus idx. For example, id null with tag
    // "title" gives "title", and both null with idx 3 gives "Text-3".
    return CacheHelper(text, textRes, height, width,
        textSize,
        textCacheSize,
        typeface, colorType, maxWidthPixels, typefaceFamilyName, lineSpacingPx, textPrecomputedTextCacheSize, isBold, isItalic,
        maxLines, maxHeight, ellipsize, gravity, paddingLeft, paddingTop, paddingRight, paddingBottom,
        marginLeft, marginTop, marginRight, marginBottom).apply {
        (id?.let { this.id(it) } ?: tag?.let { this.id(it) } ?: this.id("Text-$idx"))
        // Ignores the grid's total span count, the position and the item count, and always returns
        // spanSize, so with the default of 1 each text takes one span.
        spanSizeOverride { totalSpanCount, pos, itemCount -> spanSize }
    }
}
