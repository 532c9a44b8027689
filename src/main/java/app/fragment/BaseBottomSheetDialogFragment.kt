/*
 * Base class for Material bottom-sheet dialogs hosting a ViewBinding. It applies a theme and can
 * register the page with PageRegistration. It sizes the sheet to a share of screen height, opens
 * it expanded, dims the window, and wires cancel and back-key rules from overridable hooks. A
 * LifecycleOwnerHolder lives from onCreateView to onDestroyView. initView runs on every view
 * creation, and initData runs once per attachment. show, onStart and dismiss tolerate saved state,
 * so a late call does not throw.
 */
package app.fragment

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.storage3.ViewBindingHost
import app.storage3.LifecycleOwnerHolder
import app.util2.DensityUtil
import app.util2.StatusBarUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import monitor.page.PageRegistration

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), ViewBindingHost {
    private var binding: LifecycleOwnerHolder? = null

    /**
     * Guards initData so it runs once per attachment: a view rebuilt while attached skips it, and
     * onDetach clears the flag so a re-attached fragment runs it again.
     */
    private var hasInitialized = false

    /**
     * Default share of screen height for the sheet; subclasses can override getHeightRatio, and a
     * ratio of 0 keeps the layout's own height.
     */
    private var heightRatio = 0.8f
    private var extraHeight: Int = 0
    /**
     * 背景遮罩透明度
     */
    open fun getDimAmount(): Float = 0.7f

    /**
     * 点击空白是否消失
     */
    open fun isCanceledOnTouchOutside(): Boolean = true

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // needsBriveRix is abstract, so each subclass decides whether the page is registered under
        // its getPageName.
        if (needsBriveRix()) {
            PageRegistration(this, getPageName())
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeRes())
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LifecycleOwnerHolder()
        return createBinding().root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            createBinding().root.background = ColorDrawable(0)
            getBottomSheetLayout()?.run {
                val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
                if (getHeightRatio() != 0f) {
                    // Example: on a 2000 px screen with ratio 0.8 and extraHeight 0, the sheet is
                    // 1600 px tall.
                    layoutParams.height = (DensityUtil.getScreenHeight() * getHeightRatio()).toInt() - getExtraHeight()
                }
                // Opens the sheet fully instead of at its collapsed peek height.
                getBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
                this@run.layoutParams = layoutParams
            }
            val params = attributes
            // The flag is OR-ed in so other window flags are kept, and dimAmount only has an
            // effect while FLAG_DIM_BEHIND is set.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = getDimAmount()
            attributes = params
        }

        val isCancelable = isDialogCancelable()
        val isCanceledOnTouchOutsideSupport = isCanceledOnTouchOutside()
        val dialog = dialog
        if (dialog != null) {
            // Only true is pushed to the dialog; a non-cancelable sheet instead relies on
            // handleBackKey consuming the back key.
            if (isCancelable) {
                dialog.setCancelable(true)
            }
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutsideSupport)
            dialog.setOnKeyListener { d: DialogInterface, keyCode: Int, event: KeyEvent ->
                handleBackKey(this, isCancelable, d, keyCode, event)
            }
        }
        initView()
        if (!hasInitialized) {
            hasInitialized = true
            initData()
        }
    }

    override fun onStart() {
        // If super.onStart throws, the sheet is dismissed without a state check instead of letting
        // the exception propagate.
        val runCatching = runCatching {
            super.onStart()
        }
        if (runCatching.exceptionOrNull() != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Calls made after the manager is destroyed or has saved its state are dropped silently,
        // because committing the show transaction then would throw.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        setStatusBarLightMode(isStatusBarLightMode())
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.destroy()
        binding = null
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        hasInitialized = false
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

    open fun getHeightRatio(): Float {
        return heightRatio
    }

    open fun getExtraHeight(): Int {
        return extraHeight
    }

    fun getBehavior(): BottomSheetBehavior<FrameLayout>? {
        // Prefers the dialog's own behavior and falls back to the one on the design_bottom_sheet
        // frame; returns null while no BottomSheetDialog exists.
        return dialog?.behavior ?: getBottomSheetLayout()?.let { BottomSheetBehavior.from(it) }
    }

    fun getBottomSheetLayout(): FrameLayout? {
        return dialog?.delegate?.findViewById(R.id.design_bottom_sheet)
    }

    /**
     * Always allows state loss, so a dismiss after onSaveInstanceState does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun getDialog(): BottomSheetDialog? {
        // The as? cast yields null when there is no dialog or it is not a BottomSheetDialog, and
        // getBehavior and getBottomSheetLayout then return null too.
        return super.getDialog() as? BottomSheetDialog
    }

    fun expandSheet() {
        // With the collapsed state skipped, dragging down from expanded goes straight to hidden
        // instead of stopping at peek height.
        getBehavior()?.setSkipCollapsed(true)
        getBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected abstract fun createBinding(): ViewBinding

    protected abstract fun initView()

    /**
     * 获取弹窗的样式ID
     */
    protected open fun getThemeRes(): Int {
        return com.box.root.R.style.COT_BottomSheet
    }

    open fun isDialogCancelable(): Boolean {
        return true
    }

    protected abstract fun initData()

    override fun getInflater(): LayoutInflater = layoutInflater

    override fun getLifecycleHolder(): LifecycleOwnerHolder {
        return binding ?: throw IllegalStateException("view not create or destroy")
    }

    protected fun isBindingInitialized(): Boolean {
        return binding != null
    }

    protected abstract fun needsBriveRix(): Boolean

    abstract fun getPageName(): String

    open fun shouldInterceptBack(): Boolean {
        return false
    }

    // ==================== 返回键支持 ====================

    companion object {
        /**
         * 处理返回键事件
         */
        private fun handleBackKey(
            dialogFragment: BaseBottomSheetDialogFragment,
            isCancelable: Boolean,
            @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Consumes the first back event, on both key down and key up, when the subclass
            // intercepts back or the sheet is not cancelable; repeats and other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                return dialogFragment.shouldInterceptBack() || !isCancelable
            }
            return false
        }
    }

}
