package com.talrotix.gpark.ui.view.ucrop

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The image under the crop frame; it fills the frame, whose width/height is [targetAspectRatio]. */
class GestureCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    var targetAspectRatio = 0f

    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
