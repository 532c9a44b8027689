package app.ui.callback

import android.view.MotionEvent

/**
 * 触摸事件监听器
 */
interface TouchListener {
    /**
     * 触摸事件回调
     * 
     * @param event 触摸事件对象
     */
    fun onTouch(event: MotionEvent)
}
