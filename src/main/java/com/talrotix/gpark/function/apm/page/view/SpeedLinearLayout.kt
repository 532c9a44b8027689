package com.talrotix.gpark.function.apm.page.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import briverix.BriveRix
import pagespeed.SpeedInfoListener

/**
 * LinearLayout that saves the page name, fps and extra info from setSpeedInfo and reports them
 * through BriveRix.reportPageLoad after drawing its children. It reports on each draw while fps is
 * nonzero.
 */
class SpeedLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), SpeedInfoListener{
    var pageName: String = ""
    var fps: Int = 0
    var extraInfo: String = ""

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // No report is sent until fps is nonzero; setting it back to 0 stops further reports.
        if (fps != 0) {
            BriveRix.reportPageLoad(pageName, fps, extraInfo)
        }
    }

    /**
     * Overwrites the stored values, so later draws report only the latest call's data.
     */
    override fun setSpeedInfo(pageName: String, fps: Int, extraInfo: String) {
        this.pageName = pageName
        this.fps = fps
        this.extraInfo = extraInfo
    }
}
