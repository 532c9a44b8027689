/*
 * Base class for dialog fragments built on a ViewBinding. onCreate applies the theme and optional
 * page registration, and onCreateView inflates the binding and ties a PageLayout root to the page
 * monitor. onViewCreated then sizes, positions, dims and configures cancelling of the window from
 * overridable hooks before calling initView and, once per attachment, initData.
 * FragmentMonitorHooks are called at create, view creation, start, resume and view destruction. A
 * LifecycleOwnerHolder exists from onCreateView to onDestroyView.
 */
package app.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.logging.Logger2
import app.storage3.ViewBindingHost
import app.storage3.LifecycleOwnerHolder
import app.util2.DensityUtil
import app.util2.StatusBarUtils
import monitor.host.LayoutPageHost
import monitor.layout.PageLayout
import monitor.page.PageRegistration
import briverix.FragmentMonitorHooks
import briverix.BriveRix

/**
 * DialogFragment基类
 * 统一处理通用逻辑
 */
abstract class BaseDialogFragment : AppCompatDialogFragment(), ViewBindingHost, LayoutPageHost {

    private var binding: LifecycleOwnerHolder? = null

    private var hasInitialized = false

    // ==================== 生命周期方法 ====================

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // 调用页面追踪Hook
        FragmentMonitorHooks.onPageCreate(this)
        super.onCreate(savedInstanceState)
        // 设置样式
        setStyle(STYLE_NO_TITLE, getThemeRes())
        // Tracking is off by default; a subclass that enables it is registered with getExtraTag as
        // the tag.
        if (isTrackingEnabled()) {
            PageRegistration(this, getExtraTag())
        }
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LifecycleOwnerHolder()
        val view = createBinding().root
        // A PageLayout root is bound to this instance; otherwise a warning is logged only for
        // classes BriveRix already knows by simple name.
        if (view is PageLayout) {
            view.bindPage(
                javaClass.simpleName, hashCode(), getPageName()
            )
        } else {
            if (BriveRix.findPage(javaClass.simpleName) != null) {
                Logger2.tag("BriveRix").w("${javaClass.simpleName} not set page monitor layout!")
            }
        }
        return view
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 调用页面追踪Hook
        FragmentMonitorHooks.onPageViewCreated(this)
        super.onViewCreated(view, savedInstanceState)
        // 统一应用样式
        dialog?.window?.run {
            // Width comes from computeWidth and height from getHeight2, so with the defaults the
            // dialog fills the screen width and wraps its content height.
            val width = computeWidth(view.context)
            val height = getHeight2() // 默认自适应高度，子类可重写
            setLayout(width, height)
            val params = attributes
            // Disabling the dim clears only FLAG_DIM_BEHIND through a mask and keeps the other
            // flags; otherwise the flag is set and getDimAmount applies, 0.7 by default.
            if (isBackgroundDimDisabled()) {
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            } else {
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                params.dimAmount = getDimAmount()
            }
            // Cutout mode exists only from API 28, so older devices skip both it and the layout
            // flags even when a subclass asks for them.
            if (shouldUseDisplayCutout() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            attributes = params
        }
        // When isImmersive is true, applyImmersiveMode replaces the decor view's system UI flags,
        // including the cutout layout flags set just above.
        dialog?.let {
            applyImmersiveMode(it)
        }
        dialog?.let {
            applyGravity(it)
        }
        val isCancelable = isCancelable2()
        val isCancelOnTouch = isCanceledOnTouchOutside()
        dialog?.run {
            // Only true is pushed to the dialog; a non-cancelable dialog instead consumes back
            // presses in handleBackKey.
            if (isCancelable) {
                setCancelable(true)
            }
            setCanceledOnTouchOutside(isCancelOnTouch)
            setOnKeyListener { d: DialogInterface, keyCode: Int, event: KeyEvent ->
                handleBackKey(this@BaseDialogFragment, isCancelable, d, keyCode, event)
            }
        }
        initView()
        // initView runs on every view creation, but initData runs only once until onDetach clears
        // the flag.
        if (!hasInitialized) {
            hasInitialized = true
            initData()
        }
    }

    @CallSuper
    override fun onDestroyView() {
        FragmentMonitorHooks.onPageDestroyView(this)
        super.onDestroyView()
        binding?.destroy()
        binding = null
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        hasInitialized = false
    }

    @CallSuper
    override fun onResume() {
        FragmentMonitorHooks.onPageResume(this)
        super.onResume()
        setStatusBarLightMode(isStatusBarLightMode())
    }

    override fun onStart() {
        FragmentMonitorHooks.onPageStart(this)
        // If super.onStart throws, the dialog is dismissed without a state check instead of
        // letting the exception propagate.
        val runCatching = runCatching {
            super.onStart()
        }
        if (runCatching.exceptionOrNull() != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Ignored when the manager is destroyed or has saved its state, because committing the
        // show transaction then would throw.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun getInflater(): LayoutInflater = layoutInflater

    override fun getLifecycleHolder(): LifecycleOwnerHolder {
        // Throws before onCreateView and after onDestroyView, when no holder exists.
        return binding ?: throw IllegalStateException("view not create or destroy")
    }

    fun isBindingInitialized(): Boolean {
        return binding != null
    }

    // ==================== 抽象方法（子类必须实现） ====================

    protected abstract fun createBinding(): ViewBinding

    protected abstract fun initView()

    protected abstract fun initData()

    // ==================== 可重写的配置方法 ====================

    /**
     * 宽度比例 (0.0 - 1.0)
     * 返回 0 使用默认宽度
     */
    open fun getWidthRatio(): Float = 0f

    /**
     * 固定高度，子类可重写
     * ViewGroup.LayoutParams.WRAP_CONTENT (-2) 表示自适应
     * ViewGroup.LayoutParams.MATCH_PARENT (-1) 表示填充父容器
     */
    open fun getHeight2(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Dialog 的 Gravity
     * 默认底部
     */
    open fun getGravity(): Int = Gravity.BOTTOM

    /**
     * 默认 Dialog 宽度（当 widthRatio <= 0 时使用）
     * 默认为 MATCH_PARENT (-1)
     */
    protected open fun getDefaultWidth(context: Context): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Read once in onViewCreated; a later change has no effect until the view is created again.
     */
    open fun isCancelable2(): Boolean = true

    /**
     * 点击空白是否消失
     */
    open fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * 背景遮罩透明度
     */
    protected open fun getDimAmount(): Float = 0.7f

    /**
     * 是否取消背景遮罩
     */
    open fun isBackgroundDimDisabled(): Boolean = false

    /**
     * 是否让内容延伸到刘海区域
     */
    open fun shouldUseDisplayCutout(): Boolean = false

    /**
     * 获取弹窗的样式ID
     */
    protected open fun getThemeRes(): Int = com.box.root.R.style.Translucent

    /**
     * 注册页面监控时使用的附加标记
     */
    open fun getExtraTag(): String = ""

    /**
     * A positive value caps the width in computeWidth; 0 or less means no cap.
     */
    open fun getMaxWidth(): Int = 0

    /**
     * computeWidth subtracts this once for each side; only values above 0 take effect.
     */
    protected open fun getHorizontalMargin(context: Context): Int = 0

    /**
     * 应用 Gravity 到 Dialog Window，仅支持顶部、底部和居中
     */
    private fun applyGravity(dialog: Dialog) {
        // Does nothing when there is no window or the gravity is not TOP, BOTTOM or CENTER; the
        // set check is exact, so combined values such as TOP or START are rejected.
        val window: Window = dialog.window ?: return
        val gravity = getGravity()
        val allowedGravity = setOf(Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER)
        if (gravity !in allowedGravity) return
        window.attributes?.let { params ->
            params.gravity = gravity
            window.attributes = params
        }
    }

    open fun isImmersive(): Boolean {
        return false
    }

    private fun applyImmersiveMode(dialog: Dialog) {
        if (!isImmersive()) return
        val window = dialog.window ?: return
        //隐藏底部导航栏
        val uiOptions =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = uiOptions
    }

    /**
     * Starts from getDefaultWidth and, if getWidthRatio is positive, uses screen width times that
     * ratio instead. It then subtracts twice the margin from a positive or MATCH_PARENT width and
     * caps the result by getMaxWidth; WRAP_CONTENT is neither reduced by the margin nor capped.
     * Example on a 1080 px screen: ratio 0.8 gives 864, a 20 px margin makes it 824, and a max
     * width of 700 yields 700.
     */
    fun computeWidth(context: Context): Int {
        val horizontalMargin = getHorizontalMargin(context)
        val widthRatio = getWidthRatio()
        var width = getDefaultWidth(context)
        if (widthRatio > 0) {
            width = (DensityUtil.getScreenWidth(context) * widthRatio).toInt()
        }
        if (horizontalMargin > 0 && (width > 0 || width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = DensityUtil.getScreenWidth(context)
            }
            width -= (horizontalMargin * 2)
        }
        val maxWidth = getMaxWidth()
        if (maxWidth > 0) {
            // A MATCH_PARENT width not already resolved by the margin step becomes the real screen
            // width here, so the cap can apply.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = minOf(DensityUtil.getScreenWidth(context), maxWidth)
            } else if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = minOf(width, maxWidth)
            }
        }
        return width
    }

    /**
     * 是否注册页面监控
     */
    open fun isTrackingEnabled(): Boolean = false

    open fun isLogEnabled(): Boolean {
        return false
    }

    // ==================== 返回键支持 ====================

    companion object {
        /**
         * 处理返回键事件
         */
        fun handleBackKey(
            dialogFragment: BaseDialogFragment,
            isCancelable: Boolean,
            @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Only the first key up of a back press is consumed, and only when isLogEnabled is
            // true or the dialog is not cancelable. Key down and repeats pass through, so what is
            // blocked is the dialog's own back handling on key up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return dialogFragment.isLogEnabled() || !isCancelable
                }
                return false
            }
            return false
        }
    }

    open fun isStatusBarLightMode(): Boolean = true

    open fun setStatusBarLightMode(isLightMode: Boolean) {
        dialog?.window?.let {
            if (isLightMode) {
                StatusBarUtils.applyLightStatusBar(it)
            } else {
                StatusBarUtils.clearLightStatusBarFlag(it)
            }
        }
    }
}
