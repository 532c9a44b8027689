/*
 * FrameLayout that keeps the values from setSpeedInfo and reports them to BriveRix.reportPageLoad
 * after each draw of its children. Reporting stays off while fps is 0, which is the starting
 * value. Every later redraw repeats the same report.
 */
package com.talrotix.gpark.function.apm.page.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import briverix.BriveRix
import pagespeed.SpeedInfoListener

/**
 * FrameLayout that reports page load to BriveRix on each draw.
 */
class SpeedFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), SpeedInfoListener{
    var pageName: String = ""
    var fps: Int = 0
    var extraInfo: String = ""

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // A zero fps, such as the initial value, turns reporting off.
        if (fps != 0) {
            BriveRix.reportPageLoad(pageName, fps, extraInfo)
        }
    }

    /**
     * Setting the info does not start a redraw, so the report waits for the next draw.
     */
    override fun setSpeedInfo(pageName: String, fps: Int, extraInfo: String) {
        this.pageName = pageName
        this.fps = fps
        this.extraInfo = extraInfo
    }
}
