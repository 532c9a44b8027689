// Stand-in for com.bigkoo.pickerview.view.BasePickerView (Bigkoo's Android-PickerView), which no
// registry here serves: the picker panel laid over the activity's content (layout_basepickerview),
// holding the caller's custom layout above the wheels (sharing the width) at the bottom; a tap
// outside the panel closes it.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bigkoo.pickerview.builder.PickerOptions
import com.bigkoo.pickerview.listener.OnDismissListener
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.view.wheelview.view.WheelView

abstract class BasePickerView(protected val context: Context, protected val options: PickerOptions) {

    protected val rootView: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, null, false) as ViewGroup
    private val panel = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; isClickable = true }
    private var onDismissListener: OnDismissListener? = null

    val isShowing: Boolean get() = rootView.parent != null

    init {
        val container = rootView.findViewById<FrameLayout>(R.id.contentContainer)!!
        container.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        container.addView(panel)
        options.backgroundColor?.let { panel.setBackgroundColor(it) }
        rootView.setOnClickListener { dismiss() }
    }

    /** Lays the custom layout (bound by the caller's listener) above the wheels. */
    protected fun setContent(wheels: View) {
        if (options.layoutRes != 0) {
            val custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false)
            panel.addView(custom)
            options.customListener?.customLayout(custom)
        }
        panel.addView(wheels)
    }

    protected fun style(wheel: WheelView) {
        wheel.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        wheel.style = options.wheelStyle
        options.dividerColor?.let { wheel.dividerColor = it }
        options.textColorCenter?.let { wheel.textColorCenter = it }
        options.textColorOut?.let { wheel.textColorOut = it }
    }

    fun setOnDismissListener(listener: OnDismissListener): BasePickerView {
        onDismissListener = listener
        return this
    }

    fun show() {
        if (isShowing) return
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
        activity.findViewById<ViewGroup>(android.R.id.content)!!
            .addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        if (!isShowing) return
        (rootView.parent as ViewGroup).removeView(rootView)
        onDismissListener?.onDismiss(this)
    }
}
