package com.talrotix.gpark.ui.mgs.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of the floating ball's expanded panels and menus: a vertical LinearLayout. */
class MgsExpandLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    init {
        orientation = VERTICAL
    }
}
