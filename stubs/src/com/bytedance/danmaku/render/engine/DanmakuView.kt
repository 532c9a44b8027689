// Stand-in for ByteDance's DanmakuRenderEngine (com.bytedance.danmaku.render.engine), which no
// registry here serves: the view bullet comments are drawn on, driven through [controller].
package com.bytedance.danmaku.render.engine

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.bytedance.danmaku.render.engine.control.DanmakuController

class DanmakuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    val controller = DanmakuController(this)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        controller.onLayoutSizeChanged(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (controller.onDraw(canvas)) postInvalidateOnAnimation()
    }
}
