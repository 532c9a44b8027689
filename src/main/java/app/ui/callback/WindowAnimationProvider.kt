package app.ui.callback

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern

/**
 * 窗口动画提供者
 */
interface WindowAnimationProvider {
    /**
     * 创建显示动画
     * 
     * @param view 要动画的视图
     * @param layoutParams 布局参数
     * @param windowManager WindowManager 实例
     * @param sidePattern 吸附方向
     * @return 动画对象
     */
    fun createEnterAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator
    
    /**
     * 创建隐藏动画
     * 
     * @param view 要动画的视图
     * @param layoutParams 布局参数
     * @param windowManager WindowManager 实例
     * @param sidePattern 吸附方向
     * @return 动画对象
     */
    fun createExitAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator
}
