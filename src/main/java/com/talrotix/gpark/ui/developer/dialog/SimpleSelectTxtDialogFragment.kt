/*
 * Shows a centered dialog that lists text options and tells the caller which option or button
 * closed it. A caller fills a Builder and calls show. That navigates to the dialog destination
 * with the settings packed as navigation arguments, then registers a one-shot result listener
 * under REQUEST_KEY. The dialog records what closed it in selectedIndex and selectedText, and
 * onDismiss publishes both under that key. The listener turns the result code into the matching
 * callbacks, then clears both the listener and the stored result.
 */
package com.talrotix.gpark.ui.developer.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.fragment.BaseDialogFragment
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setOnSingleClick
import app.lifecycle2.visible
import app.logging.Logger2
import app.resources.ColorRes
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.util2.DensityUtil
import app.storage3.viewBinding
import com.talrotix.gpark.databinding.AdapterSimpleSelectTxtItemBinding
import com.talrotix.gpark.databinding.DialogFragmentSimpleSelectTxtBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 简单的选择文本弹窗
 */
class SimpleSelectTxtDialogFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "SimpleSelectTxtDialogFragment"
        /**
         * Private, so only this dialog publishes under this key and only the Builder listens for
         * it.
         */
        private const val REQUEST_KEY = "${TAG}_Request_Key_Result"

        const val RESULT_KEY = "${TAG}_Result_Key"
        const val RESULT_KEY_SELECT_TXT = "${TAG}_Result_SELECT_TXT"

        /**
         * These values are stored under RESULT_KEY. RESULT_DISMISS is also the fallback when the
         * dialog closes without a click, or when the bundle lacks the key.
         */
        const val RESULT_LEFT_BTN_CLICK = 0
        const val RESULT_RIGHT_BTN_CLICK = 1
        const val RESULT_DISMISS = 2
        const val RESULT_ITEM_CLICK = 3
    }

    /**
     * Keeps the dialog settings in mutable fields that the setters fill. createArguments reads
     * them all at once when show runs, so every setter must be called before show.
     */
    class Builder(val fragment: Fragment) {
        /**
         * Field names differ from argument names. selectedValue, showCancel, clearStack and
         * requestCode feed the left button's text, visibility, back-press dismissal and text
         * color. hint, showHint, showIcon and iconRes feed the right button's text, visibility,
         * outside-touch dismissal and text color. For example, setHint(showIcon = false) makes
         * isClickOutsideDismiss false.
         */
        fun createArguments() = SimpleSelectTxtDialogFragmentArgs(
            selectItems = this.items.toTypedArray(),
            selectTxt = this.defaultValue,
            title = title,
            leftBtnText = selectedValue,
            rightBtnText = hint,
            showTitle = showTitle,
            showLeftBtn = showCancel,
            showRightBtn = showHint,
            isBackPressedDismiss = clearStack,
            isClickOutsideDismiss = showIcon,
            leftTextColor = requestCode,
            rightTextColor = iconRes,
            leftLightBackground = showLeftButton,
            rightLightBackground = showRightButton,
            titleSize = textSize
        ).toBundle()

        /**
         * @param selectedValue "取消"文本
         * @param showCancel 是否显示"取消"按钮
         * @param clearStack 是否按返回键关闭
         * @param requestCode 左按钮文本颜色 比如 [app.resources.ColorRes.text_default]
         */
        fun setSelectedValue(
            selectedValue: String? = null,
            showCancel: Boolean = true,
            clearStack: Boolean = false,
            requestCode: Int = -1,
        ): Builder {
            this.selectedValue = selectedValue
            this.showCancel = showCancel
            this.clearStack = clearStack
            this.requestCode = requestCode
            return this
        }

        /**
         * @param hint "确定"文本
         * @param showHint 是否显示"确定"按钮
         * @param showIcon 是否点击外部消失
         * @param iconRes 右按钮文本颜色 比如  [app.resources.ColorRes.text_light_bg]
         */
        fun setHint(
            hint: String? = null,
            showHint: Boolean = true,
            showIcon: Boolean = true,
            iconRes: Int = -1,
        ): Builder {
            this.hint = hint
            this.showHint = showHint
            this.showIcon = showIcon
            this.iconRes = iconRes
            return this
        }

        /**
         * A null title is shown as empty text, because initView falls back with orEmpty.
         */
        fun setTitle(
            title: String? = null,
            showTitle: Boolean = true,
        ): Builder {
            this.title = title
            this.showTitle = showTitle
            return this
        }

        // 左按钮文本
        var selectedValue: String? = null

        // 标题文本
        var title: String? = null

        // 标题Text栏是否显示
        var showTitle = true

        // 右按钮文本
        var hint: String? = null

        // 是否显示右按钮
        var showHint = true

        // 是否显示左按钮
        var showCancel = true

        // 是否点击外部关闭
        var showIcon = true

        // 是否按返回键关闭
        var clearStack = false

        // 左按钮文本颜色
        var requestCode = -1

        // 右按钮文本颜色
        var iconRes = -1

        // 左按钮点击回调
        private var leftCallback: (() -> Unit)? = null

        // 右按钮点击回调
        private var rightCallback: (() -> Unit)? = null

        // 选中条目回调
        private var selectCallback: ((alias: String) -> Unit)? = null

        // 关闭回调，参数为关闭原因
        private var dismissCallback: ((reason: Int) -> Unit)? = null

        // 左按钮是否为浅色背景
        var showLeftButton = true

        // 右按钮是否为浅色背景
        var showRightButton = true

        // 条目数据
        var items: List<String> = emptyList()

        /**
         * Every row whose text equals this value is drawn in the selected color. The value does
         * not have to be one of the items.
         */
        var defaultValue: String = ""
        /**
         * Passed as titleSize and assigned to the title view's textSize, which is read in sp.
         */
        var textSize = 15f

        /**
         * @param items        显示条目数据
         */
        fun setItems(items: List<String>): Builder {
            this.items = items
            return this
        }

        /**
         * @param defaultValue 默认选中的文本
         */
        fun setDefaultValue(defaultValue: String): Builder {
            this.defaultValue = defaultValue
            return this
        }

        /**
         * 点击选中条目后执行的回调
         */
        fun setOnSelect(select: (String) -> Unit): Builder {
            selectCallback = select
            return this
        }

        /**
         * Returns without showing when the host activity is gone or finishing, or when the
         * fragment is detached. Navigation runs first, then the listener is registered against the
         * calling fragment's lifecycle. The listener therefore delivers only while that fragment
         * is at least started, and it is removed when the fragment is destroyed.
         */
        fun show(builder: NavOptions? = null) {
            val fragment = fragment ?: throw IllegalStateException("fragment is null")
            val activity = fragment.activity ?: return
            if (activity.isFinishing) return
            if (fragment.isDetached) return

            fragment.findNavController().navigate(R.id.dialog_simple_select_txt, createArguments(), builder)
            registerResultListener(activity, fragment)
        }

        /**
         * 注册结果监听
         */
        private fun registerResultListener(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
            // Registered on the activity's fragment manager under a fixed key. A second show call
            // replaces the earlier listener together with its callbacks.
            activity.supportFragmentManager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { requestKey, bundle ->
                when (requestKey) {
                    REQUEST_KEY -> {
                        lifecycleOwner.lifecycleScope.launch {
                            // Callbacks run from a coroutine in the caller's lifecycle scope after
                            // a 10 ms delay. If that lifecycle is destroyed in the meantime, the
                            // coroutine is cancelled and no callback runs.
                            delay(10)
                            // Example: a left-button click posts 0, so the left callback runs and
                            // then the dismiss callback receives 0. A code outside the four
                            // constants matches no branch, runs no callback and leaves the
                            // listener registered.
                            when (bundle.getInt(RESULT_KEY, RESULT_DISMISS)) {
                                RESULT_LEFT_BTN_CLICK -> {
                                    Logger2.log("LEFT")
                                    leftCallback?.let { it() }
                                    dismissCallback?.let { it(RESULT_LEFT_BTN_CLICK) }
                                    // Clearing the listener and then the stored result makes
                                    // delivery one-shot. A later result under the same key cannot
                                    // trigger these callbacks again.
                                    activity.supportFragmentManager.clearFragmentResultListener(REQUEST_KEY)
                                    activity.supportFragmentManager.clearFragmentResult(REQUEST_KEY)
                                    return@launch
                                }

                                RESULT_RIGHT_BTN_CLICK -> {
                                    Logger2.log("RIGHT")
                                    rightCallback?.let { it() }
                                    dismissCallback?.let { it(RESULT_RIGHT_BTN_CLICK) }
                                    activity.supportFragmentManager.clearFragmentResultListener(REQUEST_KEY)
                                    activity.supportFragmentManager.clearFragmentResult(REQUEST_KEY)
                                    return@launch
                                }

                                RESULT_ITEM_CLICK -> {
                                    Logger2.log("SELECT_TXT")
                                    // An item click runs only the select callback; the dismiss
                                    // callback is not called. If the text is missing, an empty
                                    // string is passed.
                                    selectCallback?.let { it(bundle.getString(RESULT_KEY_SELECT_TXT, "")) }
                                    activity.supportFragmentManager.clearFragmentResultListener(REQUEST_KEY)
                                    activity.supportFragmentManager.clearFragmentResult(REQUEST_KEY)
                                    return@launch
                                }

                                RESULT_DISMISS -> {
                                    Logger2.log("DISMISS")
                                    dismissCallback?.let { it(RESULT_DISMISS) }
                                    activity.supportFragmentManager.clearFragmentResultListener(REQUEST_KEY)
                                    activity.supportFragmentManager.clearFragmentResult(REQUEST_KEY)
                                    return@launch
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the navigation arguments, read lazily. The back-press setting, the outside-touch
     * setting and the initial selection all come from here.
     */
    private val viewModel by navArgs<SimpleSelectTxtDialogFragmentArgs>()
    val binding by viewBinding({ DialogFragmentSimpleSelectTxtBinding.inflate(it) })
    override fun createBinding() = binding

    // 关闭原因，取值为 RESULT_* 常量
    private var selectedIndex = RESULT_DISMISS

    // 选择数据内容
    private var selectedText = ""
    /**
     * The arguments are parsed again from the bundle here. With no arguments, the header and
     * buttons keep their layout defaults, but the list still gets its adapter. titleText acts as
     * the left button and subtitleText as the right one. A null button text falls back to the
     * shared cancel or confirm string.
     */
    override fun initView() {
        val args = arguments?.let { SimpleSelectTxtDialogFragmentArgs.fromBundle(it) }
        if (args != null) {
            binding.actionText.apply {
                isVisible = args.showTitle
                text = args.title.orEmpty()
                textSize = args.titleSize
            }

            binding.titleText.apply {
                isVisible = args.showLeftBtn
                text = args.leftBtnText ?: getString(ResourceIds.dialog_cancel)
            }
            // Colors are set only while a context is available, because resolveColor needs one to
            // load the resource.
            context?.let {
                binding.titleText.setTextColor(resolveColor(it, args.leftTextColor, args.leftLightBackground))
                binding.subtitleText.setTextColor(resolveColor(it, args.rightTextColor, args.rightLightBackground))
            }

            binding.subtitleText.apply {
                isVisible = args.showRightBtn
                text = args.rightBtnText ?: getString(ResourceIds.dialog_confirm)
            }

            // Each click records its result code before dismissing, because onDismiss reads
            // selectedIndex to build the result.
            binding.titleText.setOnSingleClick {
                selectedIndex = RESULT_LEFT_BTN_CLICK
                dismissAllowingStateLoss()
            }
            binding.subtitleText.setOnSingleClick {
                selectedIndex = RESULT_RIGHT_BTN_CLICK
                dismissAllowingStateLoss()
            }
            // The button row is hidden only when both buttons are hidden.
            binding.optionGroup.visible(args.showLeftBtn || args.showRightBtn)
        }

        // This first use of adapter runs its lazy setup, which sets selectedText to the
        // preselected value before any click can happen.
        adapter.apply {
            setOnItemClickListener { _, position ->
                selectedText = adapter.getData()[position]
                // An item click stores the row text and the item code, then dismisses. onDismiss
                // publishes both.
                selectedIndex = RESULT_ITEM_CLICK
                dismissAllowingStateLoss()
            }
        }
        binding.optionList.adapter = adapter

        // With no arguments, null is passed straight to replaceData.
        adapter.replaceData(args?.selectItems?.asList())
    }

    override fun getGravity(): Int = Gravity.CENTER
    /**
     * 48 dp converted to pixels for the device's density.
     */
    override fun getHorizontalMargin(context: Context): Int = DensityUtil.dp2px(context, 48f)
    override fun initData() {

    }

    /**
     * Back-press dismissal follows the Builder's clearStack flag, which defaults to false.
     */
    override fun isCancelable2(): Boolean {
        return viewModel.isBackPressedDismiss
    }

    /**
     * Outside-touch dismissal follows the Builder's showIcon flag, which defaults to true.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return viewModel.isClickOutsideDismiss
    }

    /**
     * Runs on each dismissal. When neither a button nor an item was clicked, selectedIndex is
     * still RESULT_DISMISS, so the caller receives the dismiss code.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(REQUEST_KEY,
            bundleOf(
                RESULT_KEY to selectedIndex,
                RESULT_KEY_SELECT_TXT to selectedText
            )
        )
    }


    /**
     * A positive color is used as a color resource id. Zero or the default -1 picks a fallback
     * based on the background. Example: leftTextColor -1 with leftLightBackground true resolves
     * ColorRes.text_light_bg; with false it resolves ColorRes.text_default.
     */
    private fun resolveColor(context: Context, color: Int, lightBackground: Boolean): Int {
        val resId = if (color > 0) color else if (lightBackground) ColorRes.text_light_bg else ColorRes.text_default
        return ContextCompat.getColor(context, resId)
    }

    /**
     * 选项列表适配器
     */
    private val adapter by lazy {
        // Seeds selectedText with the preselected value, so a result published before any item
        // click carries that value.
        selectedText = viewModel.selectTxt
        SimpleSelectTxtAdapter(viewModel.selectTxt)
    }

    /**
     * 实际数据适配器
     */
    private class SimpleSelectTxtAdapter(private val selectedText: String) :
        BaseBindingAdapter<String, AdapterSimpleSelectTxtItemBinding>() {

        override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup,
            viewType: Int
        ): AdapterSimpleSelectTxtItemBinding {
            return AdapterSimpleSelectTxtItemBinding.inflate(inflater, container, false)
        }

        /**
         * Rows equal to the preselected text use the selected color. The comparison uses the value
         * fixed at construction, so the highlight does not move while the dialog is open.
         * Duplicate items that equal it are all highlighted.
         */
        override fun convert(holder: BindingViewHolder<AdapterSimpleSelectTxtItemBinding>, item: String, position: Int) {
            with(holder.binding.textView) {
                text = item
                setTextColor(
                    ContextCompat.getColor(holder.itemView.context, if (selectedText == item) {
                        ColorRes.item_text_selected
                    } else {
                        ColorRes.item_text_normal
                    })
                )
            }
        }
    }

}
