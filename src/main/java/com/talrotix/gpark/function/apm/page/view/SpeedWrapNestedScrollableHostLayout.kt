package com.talrotix.gpark.function.apm.page.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost
import briverix.BriveRix
import pagespeed.SpeedInfoListener

/**
 * WrapNestedScrollableHost that stores speed info from setSpeedInfo and sends it to
 * BriveRix.reportPageLoad after its children are drawn. As in the other layouts here, a nonzero
 * fps turns reporting on. The same values go out again on every redraw until they change.
 */
class SpeedWrapNestedScrollableHostLayout(context: Context, attrs: AttributeSet) : WrapNestedScrollableHost(context, attrs),
    SpeedInfoListener{
    var pageName: String = ""
    var fps: Int = 0
    var extraInfo: String = ""

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Setting fps to 0 stops reporting, even if pageName and extraInfo stay set.
        if (fps != 0) {
            BriveRix.reportPageLoad(pageName, fps, extraInfo)
        }
    }

    /**
     * Replaces all three values at once; nothing is reported until the next draw.
     */
    override fun setSpeedInfo(pageName: String, fps: Int, extraInfo: String) {
        this.pageName = pageName
        this.fps = fps
        this.extraInfo = extraInfo
    }
}
