package com.talrotix.gpark.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.lifecycle2.DimenUtils
import com.talrotix.gpark.ui.view.MetaTextView

/**
 * A dialog asking the user to confirm: an optional image, a title, a message, and a cancel and a
 * confirm button. Callbacks get the action: [ACTION_CONFIRM] or [ACTION_CANCEL] (also when the
 * dialog is dismissed without a button).
 */
class ConfirmDialog : DialogFragment() {

    private var params: Params? = null
    private var action = ACTION_CANCEL

    class Params {
        @DrawableRes var image = 0
        var title: CharSequence? = null
        var content: CharSequence? = null
        var contentBold = false
        var contentTopMargin = 0
        var cancelText: CharSequence? = null
        var cancelVisible = true
        var confirmText: CharSequence? = null
        var confirmBold = false
        var confirmRed = false
        var cancelable = true
        var canceledOnTouchOutside = true
        var dimEnabled = true
        val onConfirm = mutableListOf<() -> Unit>()
        val onCancel = mutableListOf<() -> Unit>()
        val onResult = mutableListOf<(Int) -> Unit>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callbacks are not kept across re-creation, so a restored dialog closes.
        if (params == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val p = params ?: Params()
        isCancelable = p.cancelable
        val context = requireContext()
        val pad = DimenUtils.dp(24)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, DimenUtils.dp(16))
            setBackgroundColor(Color.WHITE)
        }
        if (p.image != 0) {
            root.addView(ImageView(context).apply { setImageResource(p.image) })
        }
        fun text(value: CharSequence?, sizeSp: Float, bold: Boolean, topMargin: Int): TextView? {
            if (value.isNullOrEmpty()) return null
            val tv = MetaTextView(context).apply {
                text = value
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
                if (bold) typeface = Typeface.DEFAULT_BOLD
            }
            root.addView(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { this.topMargin = topMargin })
            return tv
        }
        text(p.title, 17f, true, DimenUtils.dp(8))
        text(p.content, 14f, p.contentBold, if (p.contentTopMargin > 0) p.contentTopMargin else DimenUtils.dp(8))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = DimenUtils.dp(20) })
        fun button(label: CharSequence, bold: Boolean, red: Boolean, onClick: () -> Unit) {
            val tv = MetaTextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(0, DimenUtils.dp(12), 0, DimenUtils.dp(12))
                if (bold) typeface = Typeface.DEFAULT_BOLD
                if (red) setTextColor(Color.parseColor("#FF4D4F"))
                setOnClickListener { onClick() }
            }
            buttons.addView(tv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        if (p.cancelVisible) {
            button(p.cancelText ?: context.getString(android.R.string.cancel), false, false) { finish(ACTION_CANCEL) }
        }
        button(p.confirmText ?: context.getString(android.R.string.ok), p.confirmBold || p.confirmRed, p.confirmRed) {
            finish(ACTION_CONFIRM)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        val p = params ?: return
        dialog?.setCanceledOnTouchOutside(p.canceledOnTouchOutside)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(DimenUtils.dp(300), ViewGroup.LayoutParams.WRAP_CONTENT)
            if (!p.dimEnabled) clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun finish(result: Int) {
        action = result
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        val p = params ?: return
        params = null
        if (action == ACTION_CONFIRM) p.onConfirm.forEach { it() } else p.onCancel.forEach { it() }
        p.onResult.forEach { it(action) }
    }

    /**
     * Sets up and shows a ConfirmDialog. The setters come under several names, which callers use
     * as suits them.
     */
    open class Builder(private val fragment: Fragment? = null) {
        protected val params = Params()

        fun image(@DrawableRes resId: Int) = apply { params.image = resId }
        fun setImage(@DrawableRes resId: Int) = image(resId)

        fun title(text: CharSequence?) = apply { params.title = text }
        fun setTitle(text: CharSequence?) = title(text)
        fun initTopButton(text: CharSequence?) = title(text)

        fun content(text: CharSequence?, contentTopMargin: Int = 0, isBold: Boolean = false) = apply {
            params.content = text
            params.contentTopMargin = contentTopMargin
            params.contentBold = isBold
        }
        fun setContent(text: CharSequence?) = content(text)
        fun message(text: CharSequence?, isBold: Boolean = false) = content(text, isBold = isBold)
        fun setMessage(text: CharSequence?, isRed: Boolean = false, bold: Boolean = false, bottomOffset: Int = 0) =
            content(text, isBold = bold)
        fun setSubtitle(text: CharSequence?, isBold: Boolean = false) = content(text, isBold = isBold)
        fun initContentMessage(text: CharSequence?, isBold: Boolean = false) = content(text, isBold = isBold)

        /** The cancel button's text; with visible false there is no cancel button. */
        fun cancelBtnTxt(text: CharSequence?, visible: Boolean = true) = apply {
            params.cancelText = text
            params.cancelVisible = visible
        }
        fun cancelButton(text: CharSequence?) = cancelBtnTxt(text)
        fun negativeText(text: CharSequence?) = cancelBtnTxt(text)
        fun setNegativeText(text: CharSequence?, visible: Boolean = true) = cancelBtnTxt(text, visible)
        fun setNegativeButton(text: CharSequence?, visible: Boolean = true) = cancelBtnTxt(text, visible)
        fun setCancelText(text: CharSequence?) = cancelBtnTxt(text)
        fun initCancelButton(text: CharSequence?, isBold: Boolean = false) = cancelBtnTxt(text)

        /** A cancel button showing an image instead of text takes the dialog's image. */
        fun setNegativeButton(@DrawableRes resId: Int) = image(resId)

        fun confirmBtnTxt(text: CharSequence?, isBold: Boolean = false) = apply {
            params.confirmText = text
            params.confirmBold = isBold
        }
        fun confirmButton(text: CharSequence?) = confirmBtnTxt(text)
        fun positiveText(text: CharSequence?) = confirmBtnTxt(text)
        fun positive(text: CharSequence?) = confirmBtnTxt(text)
        fun confirm(text: CharSequence?, isBold: Boolean = false) = confirmBtnTxt(text, isBold)
        fun setConfirm(text: CharSequence?) = confirmBtnTxt(text)
        fun setConfirmText(text: CharSequence?) = confirmBtnTxt(text)
        fun setButton(text: CharSequence?, isBold: Boolean = false) = confirmBtnTxt(text, isBold)
        fun setPositiveText(text: CharSequence?, highlight: Boolean = false) = confirmBtnTxt(text).highlightConfirm(highlight)
        fun setPositiveButton(text: CharSequence?, isRed: Boolean = false) = confirmBtnTxt(text).isRed(isRed)

        /** Shows the confirm button in red, for destructive actions. */
        fun isRed(red: Boolean) = apply { params.confirmRed = red }
        fun highlightConfirm(highlight: Boolean) = apply { params.confirmBold = highlight }
        fun setConfirmHighlighted(highlight: Boolean) = highlightConfirm(highlight)

        fun cancelable(cancelable: Boolean) = apply { params.cancelable = cancelable }
        fun setCancelable(cancelable: Boolean) = cancelable(cancelable)
        fun canceledOnTouchOutside(cancel: Boolean) = apply { params.canceledOnTouchOutside = cancel }
        fun setCanceledOnTouchOutside(cancel: Boolean) = canceledOnTouchOutside(cancel)
        fun setDimEnabled(enabled: Boolean) = apply { params.dimEnabled = enabled }

        fun onConfirm(callback: () -> Unit) = apply { params.onConfirm += callback }
        fun confirmCallback(callback: () -> Unit) = onConfirm(callback)
        fun onPositive(callback: () -> Unit) = onConfirm(callback)
        fun setOnPositive(callback: () -> Unit) = onConfirm(callback)
        fun setOnConfirm(callback: () -> Unit) = onConfirm(callback)
        fun setPositiveButton(callback: () -> Unit) = onConfirm(callback)
        fun onConfirmButtonClicked(callback: () -> Unit) = onConfirm(callback)

        fun onCancel(callback: () -> Unit) = apply { params.onCancel += callback }
        fun cancelCallback(callback: () -> Unit) = onCancel(callback)
        fun onNegative(callback: () -> Unit) = onCancel(callback)
        fun onCancelButtonClicked(callback: () -> Unit) = onCancel(callback)

        /** Called with the action once the dialog closes. */
        fun onResult(callback: (Int) -> Unit) = apply { params.onResult += callback }
        fun dismissCallback(callback: (Int) -> Unit) = onResult(callback)
        fun setOnResult(callback: (Int) -> Unit) = onResult(callback)
        fun setPositiveClickListener(callback: (Int) -> Unit) = onResult(callback)
        fun onItem(callback: (Int) -> Unit) = onResult(callback)

        private fun build() = ConfirmDialog().also { it.params = params }

        fun show(manager: FragmentManager, tag: String? = TAG): ConfirmDialog =
            build().also { it.show(manager, tag) }

        fun show(activity: FragmentActivity, tag: String? = TAG) = show(activity.supportFragmentManager, tag)

        fun show(host: Fragment, tag: String? = TAG) = show(host.childFragmentManager, tag)

        /** Shows the dialog over the fragment the builder was made for. */
        fun show(): ConfirmDialog? = fragment?.takeIf { it.isAdded }?.let { show(it) }

        fun navigate() = show()
    }

    /** The Builder under the name some callers use. */
    class ConfirmDialogBuilder(fragment: Fragment? = null) : Builder(fragment)

    companion object {
        const val ACTION_CANCEL = 0
        const val ACTION_CONFIRM = 1
        private const val TAG = "ConfirmDialog"
    }
}
