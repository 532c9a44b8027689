/*
 * Moves a floating window view as the user drags it, keeping it inside borders taken from
 * FloatConfig and optionally snapping it to screen edges. onTouch drives one gesture: ACTION_DOWN
 * records the raw touch point and calls initBorder, ACTION_MOVE shifts params by the finger delta,
 * clamps it, applies the side pattern and calls updateViewLayout, and ACTION_UP or ACTION_CANCEL
 * runs snapToSide for the RESULT patterns. snapToSide animates one axis with a ValueAnimator and
 * sets config.isAnim, which makes onTouch ignore events until the animation stops. The border and
 * distance fields are shared state, written by initBorder and updateBorderDistance and read by
 * later moves and snaps, so initBorder must run before them.
 */
package app.drag

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.enums.ShowPattern
import app.enums.SidePattern
import app.screen.ScreenUtils
import com.lzf.easyfloat.data.FloatConfig
import kotlin.math.max
import kotlin.math.min

class DragHandler(private val context: Context, val config: FloatConfig) {
    private var screenWidth = 0
    private var screenHeight = 0
    private var leftBorder = 0
    private var rightBorder = 0
    private var topBorder = 0
    private var bottomBorder = 0
    private var statusBarHeight = 0

    // 悬浮窗贴住屏幕底部时的y坐标
    private var bottomEdgeY = 0

    /**
     * Raw screen position of the last applied touch; it is reset after each applied move, so every
     * move's delta is measured from the previous one.
     */
    private var rawTouchX = 0f
    private var rawTouchY = 0f

    /**
     * Smaller of the left/right distances and of the top/bottom distances; written by the
     * AUTO_SIDE move branch and updateBorderDistance, read by RESULT_SIDE.
     */
    private var gap = 0
    private var gHeight = 0

    private var distanceLeft = 0
    private var distanceRight = 0
    private var distanceTop = 0
    private var distanceBottom = 0

    private var rect = Rect()
    private val location = IntArray(2)

    fun onTouch(v: View, event: MotionEvent, wm: WindowManager, params: WindowManager.LayoutParams) {
        config.callbacks
        config.floatCallbacks
        // Any event that arrives while dragging is disabled or an animation runs clears isDrag, so
        // the following up event returns early and does not snap.
        if (!config.dragEnable || config.isAnim) {
            config.isDrag = false
            return
        }
        // Masking strips the pointer index bits so multi-touch actions still match these cases.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                config.isDrag = false
                rawTouchX = event.rawX
                rawTouchY = event.rawY
                initBorder(v, params)
            }
            MotionEvent.ACTION_MOVE -> {
                // 触摸点超出拖拽边界时不触发移动
                if (event.rawX < leftBorder
                    || event.rawX > rightBorder + v.width
                    || event.rawY < topBorder
                    || event.rawY > bottomBorder + v.height
                ) {
                    // rightBorder and bottomBorder limit the view's top-left corner, so adding the
                    // view size turns them back into the far edges the finger may reach.
                    return
                }
                val moveX = event.rawX - rawTouchX
                val moveY = event.rawY - rawTouchY
                // 拖拽距离小于9时不视为拖拽
                if ((!config.isDrag) && ((moveX * moveX) + (moveY * moveY)) < 9f * 9f) {
                    // The threshold is compared squared (81) to avoid a square root; the raw point
                    // is not reset here, so the distance keeps growing from the down point, and
                    // once isDrag is true small moves pass.
                    return
                }
                config.isDrag = true
                // toInt drops the fraction, so a delta of 3.7 moves the window by 3.
                var newX = params.x + moveX.toInt()
                var newY = params.y + moveY.toInt()
                // 限制x的瞄点
                if (newX < leftBorder) {
                    newX = leftBorder
                } else if (newX > rightBorder) {
                    newX = rightBorder
                }
                // 限制状态栏
                if ((config.showPattern == ShowPattern.CURRENT_ACTIVITY) && (newY < getStatusBarHeight(
                        v
                    )) && !config.immersionStatusBar
                ) {
                    // Without an immersive status bar, a CURRENT_ACTIVITY window cannot move above
                    // the status bar height.
                    newY = getStatusBarHeight(v)
                }
                // 限制y的瞄点
                if (newY < topBorder) {
                    // topBorder is checked first, so the negative branch runs only when topBorder
                    // is below zero; for example, with topBorder -60, a status bar of 24 and an
                    // immersive status bar, newY -40 becomes -24.
                    newY = topBorder
                } else if (newY < 0) {
                    newY = if (config.immersionStatusBar) {
                        if (newY < -statusBarHeight) -statusBarHeight else newY
                    } else {
                        0
                    }
                } else if (newY > bottomBorder) {
                    newY = bottomBorder
                }
                // On every move the side pattern overrides the clamped value on its axis, so with
                // LEFT the view follows the finger only vertically.
                when (config.sidePattern) {
                    SidePattern.LEFT -> {
                        newX = 0
                    }
                    SidePattern.RIGHT -> {
                        newX = screenWidth - v.width
                    }
                    SidePattern.TOP -> {
                        newY = 0
                    }
                    SidePattern.BOTTOM -> {
                        newY = bottomEdgeY
                    }
                    // Picks the half the finger is in: rawX 500 on a 1080-wide screen gives 1000
                    // <= 1080, so the view goes to x 0.
                    SidePattern.AUTO_HORIZONTAL -> {
                        // 自动吸附左右(x轴移动)
                        newX = if (2 * event.rawX <= screenWidth) {
                            0
                        } else {
                            screenWidth - v.width
                        }
                    }
                    SidePattern.AUTO_VERTICAL -> {
                        // 自动吸附上下(y轴移动)
                        newY =
                            if (2 * (event.rawY - rect.top) <= screenHeight) {
                                0
                            } else {
                                screenHeight - v.height
                            }
                    }
                    SidePattern.AUTO_SIDE -> {
                        // 自动吸附上下左右
                        // 判断左右
                        distanceLeft = event.rawX.toInt()
                        distanceRight = screenWidth - event.rawX.toInt()
                        // 判断上下
                        distanceTop = event.rawY.toInt() - rect.top
                        distanceBottom = rect.top + screenHeight - event.rawY.toInt()
                        // 靠近左右边
                        gap = min(distanceLeft, distanceRight)
                        // 靠近上下边
                        gHeight = min(distanceTop, distanceBottom)
                        // Snaps to the nearest of four edges by finger position, with ties going
                        // to top or bottom. Example: rawX 100 on 1080 gives gap 100, rawY 900 on
                        // 2000 gives gHeight 900, so newX becomes 0.
                        if (gap < gHeight) {
                            newX = if (distanceLeft == gap) {
                                0
                            } else {
                                screenWidth - v.width
                            }
                        } else {
                            newY = if (distanceTop == gHeight) {
                                0
                            } else {
                                bottomEdgeY
                            }
                        }
                    }
                    else -> {
                    }
                }
                // 更新悬浮球控件位置
                params.x = newX
                params.y = newY
                // The window moves at once; the raw point is then reset, so the next delta covers
                // only new finger motion even when clamping kept the window still.
                wm.updateViewLayout(v, params)
                // 其他回调
                config.callbacks
                config.floatCallbacks
                // 移动坐标更新
                rawTouchX = event.rawX
                rawTouchY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap that never passed the drag threshold ends here without snapping.
                if (!config.isDrag) {
                    return
                }
                config.callbacks
                config.floatCallbacks

                // Only RESULT patterns animate on release; the plain side patterns were already
                // applied during each move.
                when (config.sidePattern) {
                    SidePattern.RESULT_LEFT,
                    SidePattern.RESULT_RIGHT,
                    SidePattern.RESULT_TOP,
                    SidePattern.RESULT_BOTTOM,
                    SidePattern.RESULT_HORIZONTAL,
                    SidePattern.RESULT_VERTICAL,
                    SidePattern.RESULT_SIDE -> snapToSide(v, params, wm)
                    else -> {
                        config.callbacks
                        config.floatCallbacks
                    }
                }
            }
        }
    }

    /**
     * 执行移动动画
     */
    fun snapToSide(v: View, params: WindowManager.LayoutParams, wm: WindowManager) {
        // Distances are taken from the current params position against the borders from the last
        // initBorder call.
        updateBorderDistance(params)
        val isHorizontal: Boolean
        val endValue: Int
        when (config.sidePattern) {
            SidePattern.RESULT_LEFT -> {
                endValue = leftBorder
                isHorizontal = true
            }
            SidePattern.RESULT_RIGHT -> {
                // params.x + distanceRight equals rightBorder: with x 300 and rightBorder 900,
                // distanceRight is 600 and the end value is 900.
                endValue = params.x + distanceRight
                isHorizontal = true
            }
            SidePattern.RESULT_TOP -> {
                endValue = topBorder
                isHorizontal = false
            }
            SidePattern.RESULT_BOTTOM -> {
                endValue = bottomBorder
                isHorizontal = false
            }
            SidePattern.RESULT_HORIZONTAL -> {
                endValue = if (distanceLeft < distanceRight) leftBorder else params.x + distanceRight
                isHorizontal = true
            }
            SidePattern.RESULT_VERTICAL -> {
                endValue = if (distanceTop < distanceBottom) topBorder else bottomBorder
                isHorizontal = false
            }
            SidePattern.RESULT_SIDE -> {
                // Goes horizontal only when a side is strictly nearer than the top or bottom; on
                // each axis a tie goes to the right or bottom border, since the tests use a strict
                // <.
                if (gap < gHeight) {
                    endValue = if (distanceLeft < distanceRight) leftBorder else params.x + distanceRight
                    isHorizontal = true
                } else {
                    endValue = if (distanceTop < distanceBottom) topBorder else bottomBorder
                    isHorizontal = false
                }
            }
            else -> return
        }

        // Animates the chosen axis from its current value to endValue, writing params and updating
        // the layout on each frame.
        val animator: ValueAnimator =
            ValueAnimator.ofInt(if (isHorizontal) params.x else params.y, endValue)
        animator.addUpdateListener { animation ->
            try {
                if (isHorizontal) {
                    params.x = (animation.animatedValue as Int)
                } else {
                    params.y = (animation.animatedValue as Int)
                }
                wm.updateViewLayout(v, params)
            } catch (e: Exception) {
                // An exception in a frame update cancels the animator, and the cancel callback
                // clears isAnim just as a normal end does.
                animator.cancel()
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            // ValueAnimator follows a cancel with an end callback, so onAnimEnd can run twice; it
            // only clears the flag.
            override fun onAnimationCancel(animation: Animator) {
                onAnimEnd(v)
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimEnd(v)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                // While isAnim is true, onTouch drops every event.
                config.isAnim = true
            }
        })
        animator.start()
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(v: View): Int {
        return ScreenUtils.statusBarHeight(v)
    }

    /**
     * 动画结束时处理
     */
    private fun onAnimEnd(v: View) {
        config.isAnim = false
        config.callbacks
        config.floatCallbacks
    }

    /**
     * 初始化拖动临界值
     */
    fun initBorder(v: View, params: WindowManager.LayoutParams) {
        // 获取屏幕高度、宽度
        screenWidth = ScreenUtils.screenWidth(context)
        screenHeight = config.displayHeight.calculate(context)
        v.getLocationOnScreen(location)
        // The status bar counts only when the view's on-screen top lies below params.y; for
        // example, location 124 against params.y 100 means y is measured beneath the bar.
        statusBarHeight = if (location[1] > params.y) getStatusBarHeight(v) else 0
        // Window y that puts the view flush with the bottom: a 2000 screen, a 200 view and a 24
        // bar give 1776.
        bottomEdgeY = screenHeight - v.height - statusBarHeight
        // 左边界不小于0
        leftBorder = max(0, config.leftBorder)
        // 右边界不超过屏幕宽度
        rightBorder = min(screenWidth, config.rightBorder) - v.width
        // 上边界，按显示模式和沉浸式状态栏调整
        if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
            // rightBorder above subtracts the view width, so it limits the left edge (a 1080
            // screen and a 200 view give 880). topBorder moves down by the status bar in
            // CURRENT_ACTIVITY without immersion and up by it in other modes with immersion;
            // otherwise it keeps config.topBorder.
            topBorder = if (config.immersionStatusBar) {
                config.topBorder
            } else {
                config.topBorder + getStatusBarHeight(v)
            }
        } else {
            topBorder = if (config.immersionStatusBar) {
                config.topBorder - getStatusBarHeight(v)
            } else {
                config.topBorder
            }
        }
        // 下边界，按显示模式和沉浸式状态栏调整，且不超过屏幕底部
        bottomBorder = if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
            // bottomBorder is config.bottomBorder minus the view height, shifted by the status bar
            // under the same rules as topBorder, then capped at bottomEdgeY.
            if (config.immersionStatusBar) {
                min(bottomEdgeY, config.bottomBorder - v.height)
            } else {
                min(
                    bottomEdgeY,
                    config.bottomBorder + getStatusBarHeight(v) - v.height
                )
            }
        } else {
            if (config.immersionStatusBar) {
                min(
                    bottomEdgeY,
                    config.bottomBorder - getStatusBarHeight(v) - v.height
                )
            } else {
                min(bottomEdgeY, config.bottomBorder - v.height)
            }
        }
    }

    /**
     * 更新边界并执行吸边动画
     */
    fun syncXy(v: View, params: WindowManager.LayoutParams, wm: WindowManager) {
        // Recomputes borders from the view's current state before snapping, so it can run outside
        // a gesture.
        initBorder(v, params)
        snapToSide(v, params, wm)
    }

    /**
     * 更新边界值距离
     */
    fun updateBorderDistance(params: WindowManager.LayoutParams) {
        // Each distance runs from the view's top-left corner to a border and is negative when the
        // view lies beyond that border.
        distanceLeft = params.x - leftBorder
        distanceRight = rightBorder - params.x
        distanceTop = params.y - topBorder
        distanceBottom = bottomBorder - params.y
        gap = min(distanceLeft, distanceRight)
        gHeight = min(distanceTop, distanceBottom)
    }
}
