/*
 * Epoxy carousel with snapping disabled: returning null from getSnapHelperFactory attaches no snap
 * helper, so the list scrolls freely.
 */
package com.talrotix.gpark.ui.core.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.Carousel

class CarouselNoSnap @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : Carousel(context, attributeSet, defStyleAttr) {
    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}
