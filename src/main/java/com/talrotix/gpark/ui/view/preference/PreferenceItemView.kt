/*
 * Hosts one preference row whose child layout is chosen by a PreferenceStyle. Assigning style
 * clears the children, inflates the matching layout or adopts a supplied view, and then binds the
 * style's fields onto it. XML attributes are read once in init to build a first style. The
 * exception is the custom type: its single XML child only exists after inflation, so it is wrapped
 * in onFinishInflate. For a new style, inflateView must run before bindStyle, because binding
 * reuses inflatedView rather than inflating again.
 */
package com.talrotix.gpark.ui.view.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.ViewPreferenceEditareaBinding
import com.talrotix.gpark.databinding.ViewPreferenceIconBinding
import com.talrotix.gpark.databinding.ViewPreferenceTextBinding
import com.talrotix.gpark.databinding.ViewPreferenceToggleBinding
import app.lifecycle2.setVisible
import resources.R

class PreferenceItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * XML 布局加载使用的构造方法
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Root of the layout currently attached for style, or null when style is null; bindStyle binds
     * onto this view.
     */
    private var inflatedView: View? = null

    /**
     * Set in init when the XML type is Custom and cleared once onFinishInflate has wrapped the
     * child, so the wrapping happens only once.
     */
    private var pendingCustom = false

    /**
     * 设置样式
     */
    var style: PreferenceStyle? = null
        set(value) {
            // The style classes do not override equals, so this compares identity. Reassigning the
            // same instance skips re-inflation but still rebinds. For example, changing a
            // TextStyle's text and reassigning that object updates valueText in place, while
            // assigning a new TextStyle with equal fields rebuilds the layout.
            if (field != value) {
                field = value
                inflatedView = inflateView(value)
            }
            bindStyle(value)
        }

    init {
        if (attrs != null) {
            // Missing boolean attributes default to true, so a toggle declared without checked
            // starts on.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItemView)
            try {
                val title = ta.getString(R.styleable.PreferenceItemView_title)
                val text = ta.getString(R.styleable.PreferenceItemView_text)
                val hint = ta.getString(R.styleable.PreferenceItemView_hint)
                val enable = ta.getBoolean(R.styleable.PreferenceItemView_enabled, true)
                val visible = ta.getBoolean(R.styleable.PreferenceItemView_visible, true)
                val checked = ta.getBoolean(R.styleable.PreferenceItemView_checked, true)
                val imageUrl = ta.getString(R.styleable.PreferenceItemView_imageUrl)
                // A missing type reads as -1, and any result not matched below leaves the view
                // empty. A null title becomes an empty string; TextStyle keeps a null text, but
                // EditAreaStyle replaces null text and hint with empty strings.
                val style = when (StyleType.fromId(ta.getInt(R.styleable.PreferenceItemView_type, -1))) {
                    StyleType.Text -> PreferenceStyle.TextStyle(title ?: "", text, enable, visible)
                    StyleType.Toggle -> PreferenceStyle.ToggleStyle(title ?: "", checked, visible)
                    StyleType.Icon -> PreferenceStyle.IconStyle(title ?: "", imageUrl ?: "", visible)
                    StyleType.EditArea -> PreferenceStyle.EditAreaStyle(title ?: "", text ?: "", hint ?: "")
                    StyleType.Custom -> {
                        // Children from XML are added after construction, so the custom style is
                        // applied in onFinishInflate.
                        pendingCustom = true
                        null
                    }

                    else -> null
                }
                // Qualified because the local val shadows the property; assigning through the
                // setter inflates and binds during construction.
                if (style != null) this@PreferenceItemView.style = style
            } finally {
                // This sits in finally so the TypedArray is recycled even when reading or applying
                // an attribute throws.
                ta.recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (pendingCustom) {
            pendingCustom = false
            // Throws IllegalStateException unless exactly one child was declared in XML.
            check(childCount == 1)
            val cv = getChildAt(0)
            // The child is detached and then re-added by the style setter, which leaves it as the
            // only child at MATCH_PARENT in both dimensions.
            removeAllViews()
            style = PreferenceStyle.CustomStyle(cv)
        }
    }

    /**
     * 绑定样式
     * @param style 样式
     */
    private fun bindStyle(style: PreferenceStyle?) {
        // Each branch assumes inflatedView came from the layout matching this style's type, which
        // the setter guarantees when the style instance changes.
        when (style) {
            is PreferenceStyle.IconStyle -> {
                val binding = ViewPreferenceIconBinding.bind(inflatedView!!)
                binding.titleText.setText(style.title)
                // In icon and text rows, enabledFlag drives the visibility of the trailing arrow
                // or icon, and visibleFlag drives the divider.
                binding.arrowImage.setVisible(style.enabledFlag)
                binding.divider.setVisible(style.visibleFlag)
                // Glide is scoped to this view, so the request follows the view's lifecycle.
                Glide.with(this).load(style.imageUrl).into(binding.iconImage)
            }

            is PreferenceStyle.TextStyle -> {
                val binding = ViewPreferenceTextBinding.bind(inflatedView!!)
                binding.titleText.setText(style.title)
                binding.valueText.setText(style.text)
                binding.iconImage.setVisible(style.enabledFlag)
                binding.divider.setVisible(style.visibleFlag)
            }

            is PreferenceStyle.ToggleStyle -> {
                val binding = ViewPreferenceToggleBinding.bind(inflatedView!!)
                binding.titleText.setText(style.title)
                binding.toggleSwitch.isChecked = style.checked
                binding.contentView.setVisible(style.visible)
                // isChecked is set before this listener is swapped in, so a previously attached
                // listener can be notified of the bound value. A null listener removes the earlier
                // one.
                binding.toggleSwitch.setOnCheckedChangeListener(style.listener)
            }

            is PreferenceStyle.EditAreaStyle -> {
                val binding = ViewPreferenceEditareaBinding.bind(inflatedView!!)
                binding.titleText.setText(style.title)
                binding.editText.setHint(style.hint)
                binding.editText.setText(style.text)
            }

            is PreferenceStyle.CustomStyle -> {}
            null -> {}
        }
    }

    /**
     * 填充View
     * @param style 样式
     * @return 填充View
     */
    private fun inflateView(style: PreferenceStyle?): View? {
        // Clearing first keeps at most one layout attached; a null style leaves the view empty.
        removeAllViews()
        // Each binding inflates with attachToRoot true, so the layout is already a child of this
        // view when its root is returned.
        return when (style) {
            is PreferenceStyle.IconStyle -> ViewPreferenceIconBinding.inflate(LayoutInflater.from(context), this, true).root
            is PreferenceStyle.TextStyle -> ViewPreferenceTextBinding.inflate(LayoutInflater.from(context), this, true).root
            is PreferenceStyle.ToggleStyle -> ViewPreferenceToggleBinding.inflate(LayoutInflater.from(context), this, true).root
            is PreferenceStyle.EditAreaStyle -> ViewPreferenceEditareaBinding.inflate(LayoutInflater.from(context), this, true).root
            is PreferenceStyle.CustomStyle -> style.view.also { addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
            null -> null
        }
    }
}
