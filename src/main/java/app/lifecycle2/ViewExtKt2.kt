package app.lifecycle2

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

// More names for the helpers in ViewExtKt, as screens call them.

fun View.setVisibleOrGone(visible: Boolean) = visible(visible)

fun View.goneIf(gone: Boolean) = gone(gone)

fun View.visibleOrInvisible(visible: Boolean) = invisible(!visible)

fun View.showView() = visible(true)

fun View.hideView() = visible(false)

fun visibleList(vararg views: View, visible: Boolean) = views.forEach { it.visible(visible) }

fun setViewsVisible(vararg views: View, visible: Boolean) = visibleList(*views, visible = visible)

/** Fades the view in (visible) or out (gone at the end) over 200 ms. */
fun View.fadeIn(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    } else {
        animate().alpha(0f).setDuration(200).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}

/** Shows or hides the view; with animate, it fades. */
fun View.setVisibleAnimated(visible: Boolean = true, animate: Boolean = true) =
    if (animate) fadeIn(visible) else visible(visible)

/** Enabled at full opacity, disabled at [alpha]. */
fun View.setEnabledWithAlpha(enabled: Boolean, alpha: Float = 0.5f) {
    isEnabled = enabled
    this.alpha = if (enabled) 1f else alpha
}

fun View.enableWithAlpha(enabled: Boolean) = setEnabledWithAlpha(enabled)

fun View.click(listener: (View) -> Unit) = setOnClick(listener)

fun View.setOnClickAction(listener: (View) -> Unit) = setOnClick(listener)

fun View.clickWithTrack(listener: (View) -> Unit) = setOnClick(listener)

fun View.setOnSingleClickListener(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.setOnSingleClick(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.singleClick(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.clickWithTrigger(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.throttleClick(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.setSafeClickListener(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.setOnThrottledClickListener(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.setOnDebounceClickListener(listener: (View) -> Unit) = setOnSafeClickListener(listener = listener)

fun View.setOnDebouncedClickListener(interval: Long = 500, listener: (View) -> Unit) =
    setOnSafeClickListener(interval, listener)

fun View.setSafeOnClickListener(interval: Long = 500, listener: (View) -> Unit) =
    setOnSafeClickListener(interval, listener)

/** Runs the listener for a tap, ignoring taps while it runs (it runs on the main thread). */
fun View.setWithBlockingClick(listener: (View) -> Unit) {
    var running = false
    setOnClickListener {
        if (running) return@setOnClickListener
        running = true
        try {
            listener(it)
        } finally {
            running = false
        }
    }
}

fun View.clearClickListener() = clearClick()

fun View.clearOnClick() = clearClick()

fun View.unsetOnClick() = clearClick()

/** Drops the long-click listener and makes the view no longer long-clickable. */
fun View.clearLongClick() {
    setOnLongClickListener(null)
    isLongClickable = false
}

/** Drops the listeners a recycled item view held, so it keeps no reference to the old item. */
fun View.releaseView() {
    setOnClickListener(null)
    setOnLongClickListener(null)
    isClickable = false
    isLongClickable = false
}

fun View.setLeftPadding(left: Int) = setPaddingEx(left = left)

fun View.setMarginTop(top: Int) = setMargins(top = top)

fun View.setTopMargin(top: Int) = setMargins(top = top)

fun View.setLayoutWidth(width: Int) = setWidth(width)

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

fun TextView.setTextColorByRes(@ColorRes colorRes: Int) = setTextColorRes(colorRes)

fun TextView.setFont(@FontRes fontRes: Int) {
    typeface = ResourcesCompat.getFont(context, fontRes)
}

fun ImageView.setImageTint(@ColorRes colorRes: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

fun ImageView.clearImage() = setImageDrawable(null)

// dp in pixels, for the receivers screens call it on.

fun View.dpOf(value: Float): Int = DimenUtils.dp(value)

fun ViewBinding.dpOf(value: Int): Int = dp(value)

fun dpOf(value: Float): Int = DimenUtils.dp(value)

fun ViewBinding.bindingDp(value: Int): Int = dp(value)

fun bindingDp(value: Int): Int = DimenUtils.dp(value)

fun RecyclerView.ViewHolder.holderDp(value: Int): Int = itemView.dp(value)

fun dip(value: Number): Int = DimenUtils.dp(value.toFloat())

fun dp2px(value: Int): Int = DimenUtils.dp(value)

// Toasts

fun Fragment.toastText(text: String?) = showToastText(text)

fun Fragment.toastText(@StringRes resId: Int) = showToastResId(resId)

fun Fragment.toastRes(@StringRes resId: Int) = showToastResId(resId)

fun Fragment.toastLong(@StringRes resId: Int) = showToastResId(resId)

fun Fragment.toastLong(text: String?) = showToastText(text)

fun Fragment.showTipResId(@StringRes resId: Int) = showToastResId(resId)

fun Context.showText(text: String?) = showToastText(text)

/** Compound drawables by resource id (null: none) at start, top, end and bottom. */
fun TextView.setDrawables(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(left ?: 0, top ?: 0, right ?: 0, bottom ?: 0)

fun View.setBackgroundTint(@ColorRes colorRes: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

/** Drops the click listener a bound item set, so a recycled view takes no old taps. */
fun View.reset() = clearClick()

fun View.showSignedMark() = visible(true)

fun View.hideSignedMark() = visible(false)
