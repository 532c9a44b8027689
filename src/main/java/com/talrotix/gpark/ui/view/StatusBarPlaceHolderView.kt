package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util2.StatusBarUtils

/**
 * An empty view as tall as the status bar, so content laid out below it clears the bar.
 */
class StatusBarPlaceHolderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            StatusBarUtils.getStatusBarHeight(context)
        )
    }
}
