package com.talrotix.gpark.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.lifecycle2.DimenUtils
import com.talrotix.gpark.R

/**
 * Covers a page while it loads, and shows the empty and error states; the error state (and the
 * empty state, when a retry listener is set) offers a retry button.
 */
open class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val content = LinearLayout(context)
    val progressBar = ProgressBar(context)
    val imageView = ImageView(context)
    val textView: TextView = MetaTextView(context)
    val retryView: TextView = MetaTextView(context)

    private var retryListener: (() -> Unit)? = null
    private var emptyBtnListener: (() -> Unit)? = null

    /** Where the content sits vertically: 0 at the top, 0.5 centred, 1 at the bottom. */
    @set:JvmName("setVerticalBiasValue")
    var verticalBias: Float = 0.5f
        set(value) {
            field = value.coerceIn(0f, 1f)
            requestLayout()
        }

    init {
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        val wrap = LinearLayout.LayoutParams.WRAP_CONTENT
        content.addView(progressBar, LinearLayout.LayoutParams(DimenUtils.dp(36), DimenUtils.dp(36)))
        content.addView(imageView, LinearLayout.LayoutParams(wrap, wrap))
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        content.addView(textView, LinearLayout.LayoutParams(wrap, wrap).apply { topMargin = DimenUtils.dp(12) })
        retryView.setText(R.string.load_failed_retry)
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        retryView.setPadding(DimenUtils.dp(20), DimenUtils.dp(8), DimenUtils.dp(20), DimenUtils.dp(8))
        content.addView(retryView, LinearLayout.LayoutParams(wrap, wrap).apply { topMargin = DimenUtils.dp(16) })
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        retryView.setOnClickListener {
            if (emptyBtnListener != null && imageView.tag == STATE_EMPTY) emptyBtnListener?.invoke()
            else retryListener?.invoke()
        }
        // Swallows touches so the page below is not tapped through the cover.
        isClickable = true
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Shown while its page was placed, then taken off the window in a layout pass (a pager's page out of view), this
     * view keeps its layout request while the window clears its parents' ones: passed on again, it is laid out.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLayoutRequested) requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val free = (bottom - top - content.measuredHeight).coerceAtLeast(0)
        val y = (free * verticalBias).toInt()
        content.layout(0, y, right - left, y + content.measuredHeight)
    }

    fun setVerticalBias(bias: Float) {
        verticalBias = bias
    }

    /**
     * Shows the loading state. With showProgress false only the cover is shown; backgroundColor
     * colours the cover (0 leaves the page below visible).
     */
    @JvmOverloads
    fun showLoading(showProgress: Boolean = true, message: String? = null, backgroundColor: Int = Color.WHITE) {
        setBackgroundColor(backgroundColor)
        display(STATE_LOADING, message, 0, showProgress, false)
    }

    /** Shows the error state with a retry button; text defaults to the network error text. */
    @JvmOverloads
    fun showError(text: String? = null, @DrawableRes resId: Int = 0) {
        setBackgroundColor(Color.WHITE)
        display(STATE_ERROR, text ?: context.getString(R.string.network_error),
            if (resId != 0) resId else R.drawable.icon_empty, false, true)
    }

    /** Shows the empty state; text defaults to the no-data text. */
    @JvmOverloads
    fun showEmpty(text: String? = null, @DrawableRes resId: Int = 0) {
        setBackgroundColor(Color.WHITE)
        display(STATE_EMPTY, text ?: context.getString(R.string.no_data),
            if (resId != 0) resId else R.drawable.icon_empty, false, emptyBtnListener != null)
    }

    fun showEmpty(@StringRes textRes: Int) = showEmpty(context.getString(textRes))

    /** The empty state; with isNetError the error state instead, offering a retry. */
    fun showEmpty(isNetError: Boolean) = if (isNetError) showError() else showEmpty()

    fun showEmptyText(text: String?, @DrawableRes resId: Int = 0) = showEmpty(text, resId)

    /** Shows the empty state with [text] and its icon, and the empty button labelled [btnText] when [showBtn]. */
    fun setText(text: String?, @DrawableRes resId: Int, showBtn: Boolean, btnText: String?) {
        setBackgroundColor(Color.WHITE)
        display(STATE_EMPTY, text, resId, false, showBtn)
        retryView.text = if (showBtn) btnText else context.getString(R.string.load_failed_retry)
    }

    /** Shows only a message, without icon, progress or button. */
    fun showMessage(text: String?) {
        display(STATE_EMPTY, text, 0, false, false)
    }

    /** Shows the loading state with a message (text, or message). */
    fun show(text: String? = null, message: String? = null) = showLoading(true, text ?: message)

    fun setLoading(loading: Boolean = true) = if (loading) showLoading() else hide()

    fun setLoadingState(loading: Boolean = true) = setLoading(loading)

    fun hide() {
        visibility = View.GONE
    }

    fun hideLoading() = hide()

    fun showContent() = hide()

    fun dismiss() = hide()

    fun finish() = hide()

    fun setOnRetryListener(listener: () -> Unit) {
        retryListener = listener
    }

    fun setRetry(listener: () -> Unit) = setOnRetryListener(listener)

    fun setRetryListener(listener: () -> Unit) = setOnRetryListener(listener)

    fun setOnRetry(listener: () -> Unit) = setOnRetryListener(listener)

    fun onRetry(listener: () -> Unit) = setOnRetryListener(listener)

    /** The button of the empty state calls this instead of the retry listener. */
    fun setOnClickEmptyBtn(listener: () -> Unit) {
        emptyBtnListener = listener
    }

    private fun display(state: Int, text: CharSequence?, icon: Int, progress: Boolean, button: Boolean) {
        visibility = View.VISIBLE
        imageView.tag = state
        progressBar.visibility = if (progress) View.VISIBLE else View.GONE
        if (icon != 0) imageView.setImageResource(icon)
        imageView.visibility = if (icon != 0) View.VISIBLE else View.GONE
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        retryView.visibility = if (button) View.VISIBLE else View.GONE
        retryView.setText(R.string.load_failed_retry)
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_EMPTY = 1
        const val STATE_ERROR = 2
    }
}
