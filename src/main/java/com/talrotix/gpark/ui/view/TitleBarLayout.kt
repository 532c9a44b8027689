package com.talrotix.gpark.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.lifecycle2.DimenUtils

/**
 * A title bar: a back button at the start, the title centred, and a divider along the bottom.
 */
class TitleBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val backView: ImageView = ImageView(context)
    val titleView: TextView = MetaTextView(context)
    private val dividerView = View(context)

    /** Called with the back button on each tap. */
    var onBackClickedListener: ((View) -> Unit)? = null

    private var lastBackClick = 0L

    init {
        minimumHeight = DimenUtils.dp(48)
        val size = DimenUtils.dp(48)
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
        backView.setImageDrawable(a.getDrawable(0))
        a.recycle()
        backView.scaleType = ImageView.ScaleType.CENTER
        addView(backView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.maxLines = 1
        titleView.gravity = Gravity.CENTER
        titleView.ellipsize = TextUtils.TruncateAt.END
        // The title keeps clear of the back button on both sides, so it stays centred.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            leftMargin = size; rightMargin = size
        })
        dividerView.setBackgroundColor(0x1A000000)
        dividerView.visibility = View.GONE
        addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM))
        backView.setOnClickListener { onBackClickedListener?.invoke(it) }
    }

    @JvmName("setOnBackClickedListenerFun")
    fun setOnBackClickedListener(listener: (View) -> Unit) {
        onBackClickedListener = listener
    }

    /** Like setOnBackClickedListener, but taps within 500 ms of the last one are dropped. */
    fun setOnBackAntiViolenceClickedListener(listener: (View) -> Unit) {
        onBackClickedListener = {
            val now = System.currentTimeMillis()
            if (now - lastBackClick >= 500) {
                lastBackClick = now
                listener(it)
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitle(titleRes: Int) {
        titleView.setText(titleRes)
    }

    fun setBackIconVisible(visible: Boolean) {
        backView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDividerVisibility(visible: Boolean) {
        dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
