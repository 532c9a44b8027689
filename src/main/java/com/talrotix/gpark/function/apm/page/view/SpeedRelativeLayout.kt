package com.talrotix.gpark.function.apm.page.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import briverix.BriveRix
import pagespeed.SpeedInfoListener

/**
 * RelativeLayout that reports the page name, fps and extra info from its last setSpeedInfo call to
 * BriveRix.reportPageLoad after each draw. The report is skipped whenever fps is 0.
 */
class SpeedRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), SpeedInfoListener{
    var pageName: String = ""
    var fps: Int = 0
    var extraInfo: String = ""

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // fps defaults to 0, so drawing before any setSpeedInfo call reports nothing.
        if (fps != 0) {
            BriveRix.reportPageLoad(pageName, fps, extraInfo)
        }
    }

    /**
     * The values are only read by dispatchDraw, so they take effect on the next draw.
     */
    override fun setSpeedInfo(pageName: String, fps: Int, extraInfo: String) {
        this.pageName = pageName
        this.fps = fps
        this.extraInfo = extraInfo
    }
}
