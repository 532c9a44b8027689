package app.lifecycle2

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewutil.ToastUtil

// dp and sp: as values (12.dp) and as calls (dp(12), view.dp(12)), all in pixels.

val Int.dp: Int get() = DimenUtils.dp(this)

val Float.dp: Int get() = DimenUtils.dp(this)

val Int.sp: Int get() = DimenUtils.sp(toFloat())

fun dp(value: Int): Int = DimenUtils.dp(value)

fun dp(value: Float): Int = DimenUtils.dp(value)

fun View.dp(value: Int): Int = DimenUtils.dp(context, value)

fun View.sp(value: Int): Int = DimenUtils.sp(value.toFloat())

fun ViewBinding.dp(value: Int): Int = root.dp(value)

val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun screenWidth(fragment: Fragment): Int = fragment.context?.let(::screenWidth) ?: screenWidth

// Visibility

fun View.visible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone(gone: Boolean = true) = visible(!gone)

fun View.invisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setVisible(visible: Boolean = true) = visible(visible)
fun setVisible(vararg views: View, visible: Boolean = true) = views.forEach { it.visible(visible) }

fun View.setGone(gone: Boolean = true) = gone(gone)

fun View.setInvisible(invisible: Boolean = true) = invisible(invisible)

fun View.show(show: Boolean = true) = visible(show)

fun View.hide(hide: Boolean = true) = visible(!hide)

// Clicks

fun View.setOnClick(listener: (View) -> Unit) = setOnClickListener { listener(it) }

fun View.onClick(listener: (View) -> Unit) = setOnClick(listener)

fun View.clicks(listener: (View) -> Unit) = setOnClick(listener)

fun View.setClickListener(block: (View) -> Unit) = setOnClick(block)

/** Removes the click listener and makes the view unclickable again. */
fun View.clearClick() {
    setOnClickListener(null)
    isClickable = false
}

/** A click listener that drops taps coming within interval ms of the last accepted one. */
fun View.setOnSafeClickListener(interval: Long = 500, listener: (View) -> Unit) {
    var last = -interval // the first click always goes through, however soon after boot
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            listener(it)
        }
    }
}

fun View.setOnAntiViolenceClickListener(interval: Long = 500, block: (View) -> Unit) =
    setOnSafeClickListener(interval, block)

// Layout

/** Sets the given margins (pixels); a null side keeps its current margin. */
fun View.setMargins(
    left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null,
    start: Int? = null, end: Int? = null
) {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    left?.let { lp.leftMargin = it }
    top?.let { lp.topMargin = it }
    right?.let { lp.rightMargin = it }
    bottom?.let { lp.bottomMargin = it }
    start?.let { lp.marginStart = it }
    end?.let { lp.marginEnd = it }
    layoutParams = lp
}

fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setMargins(left, top, right, bottom)

/** Sets the given paddings (pixels); a null side keeps its current padding. */
fun View.setPaddingEx(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)

fun View.setPaddingEx(all: Int) = setPadding(all, all, all, all)

fun View.setWidth(width: Int) = setSize(width = width)

fun View.setHeight(height: Int) = setSize(height = height)

fun View.setSize(size: Int) = setSize(size, size)

/** Sets the layout size (pixels or MATCH_PARENT/WRAP_CONTENT); a null side is kept. */
fun View.setSize(width: Int? = null, height: Int? = null) {
    val lp = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    width?.let { lp.width = it }
    height?.let { lp.height = it }
    layoutParams = lp
}

fun View.applyTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

// Text and colours

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

fun TextView.setTextWithArgs(@StringRes resId: Int, vararg args: Any?) {
    text = context.getString(resId, *args)
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

// Toasts

fun Context.showToastText(text: String?) = ToastUtil.showToast(this, text)

fun Context.showToastResId(@StringRes resId: Int) = showToastText(getString(resId))

fun Fragment.showToastText(text: String?) {
    context?.showToastText(text)
}

fun Fragment.showToastResId(@StringRes resId: Int) {
    context?.showToastResId(resId)
}

@JvmName("showToastTextIn")
fun showToastText(fragment: Fragment, text: String?) = fragment.showToastText(text)

@JvmName("showToastResIdIn")
fun showToastResId(fragment: Fragment, @StringRes resId: Int) = fragment.showToastResId(resId)

fun Context.toast(text: String?) = showToastText(text)

fun Context.toast(@StringRes resId: Int) = showToastResId(resId)

fun Fragment.toast(text: String?) = showToastText(text)

fun Fragment.toast(@StringRes resId: Int) = showToastResId(resId)
