/*
 * Turns raw touch events into single-tap and double-tap callbacks. onTouchEvent notes each DOWN.
 * On UP, a press of at most 500 ms that moved within touch slop starts a wait and posts a 250 ms
 * single-tap message to a main-looper Handler. Any DOWN cancels that message. If the second UP's
 * DOWN came within 250 ms of the first UP, a double tap is reported instead, and a reset is posted
 * for 500 ms later. The flags are shared by onTouchEvent and the handler callbacks.
 */
package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.logging.Logger2
import kotlin.math.abs

class DoubleTapDetector(
    private val context: Context,
    private val listener: TapListener
) {
    /**
     * 双击事件监听器接口，
     * onSingleTapConfirmed：单击后触发
     * onDoubleTapConfirmed：双击后触发
     */
    interface TapListener {
        fun onSingleTapConfirmed(event: MotionEvent)
        fun onDoubleTapConfirmed(event: MotionEvent)
    }

    // 手指按下的坐标和时间
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    // 第一次快速tap后，等待第二次tap的标记
    private var waitingSecondTap = false

    // 记录第一次tap和第二次tap的时间
    private var firstTapTime = 0L
    private var secondTapPending = false
    private var secondTapTime: Long = 0

    // 延时任务的消息类型
    private val tapMessage = 1
    private val secondTapMessage = 2

    // 用于延时任务的Handler
    private val handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.what == tapMessage) {
            // 延时250ms后仍未等到第二次tap，认定本次事件为单击事件
            resetState()
            // Uses the copy posted with the message, not the live event.
            dispatchSingleTapConfirmed(msg.obj as MotionEvent)
        } else if (msg.what == secondTapMessage) {
            // 延时500ms后重置双击状态
            resetState()
        }
        true
    }

    // 手指移动超过此距离则认为不是点击
    private var touchSlop: Int

    init {
        val vc = ViewConfiguration.get(context)
        // Movement beyond this many pixels on either axis between DOWN and UP rules out a first
        // tap.
        touchSlop = vc.scaledTouchSlop
    }

    /**
     * 确认双击后触发的回调
     */
    private fun dispatchDoubleTapConfirmed(event: MotionEvent) {
        Logger2.logger
            .log("onDoubleTappingConfirmed x:%.2f y:%.2f", event.x, event.y)
        listener.onDoubleTapConfirmed(event)
    }

    /**
     * 确认单击后触发的回调
     */
    private fun dispatchSingleTapConfirmed(event: MotionEvent) {
        Logger2.logger.log("onSingleTapConfirmed x:%.2f y:%.2f", event.x, event.y)
        listener.onSingleTapConfirmed(event)
    }

    /**
     * 用户的触摸事件
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val curTime = System.currentTimeMillis()
        // Move, cancel and secondary-pointer actions are ignored, so movement is judged only from
        // the DOWN and UP positions.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始按下的位置和时间
                downX = event.x
                downY = event.y
                downTime = curTime
                // 清理掉之前设置的任务，重新开始计时
                handler.removeMessages(tapMessage)
            }

            MotionEvent.ACTION_UP -> {
                // Example: a first UP at 1000 ms and a second DOWN at 1180 ms give 180 ≤ 250, so a
                // double tap fires; the second tap's duration and movement are not checked, and
                // firstTapTime then moves to that UP.
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)

                // 当前不在等待第二次tap，说明是一次新的轻点终点事件或第一次单击事件
                if (!waitingSecondTap) {
                    val pressTime = System.currentTimeMillis() - downTime
                    // 轻点事件判断
                    if (pressTime <= 500 && dx <= touchSlop && dy <= touchSlop) {
                        // 进入双击等待阶段，开始250ms延时发出单击事件回调
                        waitingSecondTap = true
                        firstTapTime = curTime
                        handler.removeMessages(tapMessage)
                        // The event is copied with MotionEvent.obtain because the caller may
                        // recycle the original before the message runs.
                        handler.sendMessageDelayed(Message.obtain(handler, tapMessage, MotionEvent.obtain(event)), 250)
                    }
                } else {
                    // 当前处在等待第二次tap阶段
                    if (secondTapPending) {
                        // 已经处于可以接收第二次双击事件状态
                        if (curTime - secondTapTime <= 500) {
                            // 记录当前快速双击事件的时间，重载
                            secondTapTime = curTime
                            // 发出双击事件确认回调
                            dispatchDoubleTapConfirmed(event)
                            // 500ms后重置状态
                            scheduleReset()
                        } else {
                            // 超过500ms，认为在等待第三次tap，当前视为新的一次轻点事件，清空状态
                            resetState()
                        }
                    } else if (downTime - firstTapTime <= 250) {
                        // 在250ms内收到了两次轻点事件，发出双击事件确认回调，进入下一阶段
                        firstTapTime = curTime
                        // 发出双击事件确认回调
                        dispatchDoubleTapConfirmed(event)
                        // 进入等待500ms内第三次tap的阶段
                        scheduleReset()
                    } else {
                        // 超过250ms未收到第二次轻点事件，本次轻点事件作废，清空状态
                        resetState()
                    }
                }
            }
        }
        // Every event is reported as consumed, even ignored ones.
        return true
    }

    /**
     * 重置所有状态
     */
    private fun resetState() {
        // Only the flags are cleared; messages already queued in the handler still run.
        waitingSecondTap = false
        firstTapTime = 0L
        secondTapPending = false
        secondTapTime = 0L
    }

    /**
     * 500ms后发送重置状态的消息
     */
    fun scheduleReset() {
        // Removing the pending reset first means each double tap pushes the reset to 500 ms after
        // it.
        handler.removeMessages(secondTapMessage)
        handler.sendMessageDelayed(
            Message.obtain(handler, secondTapMessage), 500L
        )
    }
}
