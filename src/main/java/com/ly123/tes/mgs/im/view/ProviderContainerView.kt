package com.ly123.tes.mgs.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

/** Holds the content view a message's provider makes, aligned to the sender's side. */
class ProviderContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    fun alignRight() = setContentGravity(Gravity.END or Gravity.CENTER_VERTICAL)

    fun centerHorizontal() = setContentGravity(Gravity.CENTER)

    private fun setContentGravity(gravity: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).layoutParams as LayoutParams).gravity = gravity
        }
        requestLayout()
    }
}
