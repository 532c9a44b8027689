/*
 * ConstraintLayout that remembers the page name, fps and extra info last passed to setSpeedInfo.
 * After its children are drawn, it sends these values to BriveRix.reportPageLoad whenever fps is
 * nonzero. The report runs on every draw pass, so each redraw reports the values again until fps
 * is set back to 0.
 */
package com.talrotix.gpark.function.apm.page.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import briverix.BriveRix
import pagespeed.SpeedInfoListener

/**
 * Stores speed info from SpeedInfoListener and reports it to BriveRix while drawing.
 */
class SpeedConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), SpeedInfoListener{
    var pageName: String = ""
    var fps: Int = 0
    var extraInfo: String = ""

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // fps starts at 0, so nothing is reported before setSpeedInfo sets a nonzero value.
        if (fps != 0) {
            BriveRix.reportPageLoad(pageName, fps, extraInfo)
        }
    }

    /**
     * Only stores the values; they are reported on the next draw, not here.
     */
    override fun setSpeedInfo(pageName: String, fps: Int, extraInfo: String) {
        this.pageName = pageName
        this.fps = fps
        this.extraInfo = extraInfo
    }
}
