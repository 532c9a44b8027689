package com.talrotix.gpark.ui.view.ucrop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrotix.gpark.databinding.FrameUcropViewBinding

/** The crop screen's view: the image to crop under the overlay that frames the crop area. */
class UCropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = FrameUcropViewBinding.inflate(LayoutInflater.from(context), this)
    val cropImageView: GestureCropImageView get() = binding.cropImageView
    val overlayView: OverlayView get() = binding.overlayView
}
