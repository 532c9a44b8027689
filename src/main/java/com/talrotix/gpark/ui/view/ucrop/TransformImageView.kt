package com.talrotix.gpark.ui.view.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/** The crop view's image: loads it from a uri (web or file) and tells its listener when it is shown. */
open class TransformImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    interface TransformImageListener {
        fun onLoadComplete()

        fun onLoadFailure(e: Exception?)

        fun onRotate(currentAngle: Float)

        fun onScale(currentScale: Float)
    }

    private var transformImageListener: TransformImageListener? = null
    protected var loadedBitmap: Bitmap? = null
    protected var outputUri: Uri? = null

    fun setTransformImageListener(listener: TransformImageListener?) {
        transformImageListener = listener
    }

    /** Shows [imageUri]; a later crop is written to [outputUri]. With [notifyLoad] the listener hears the load's end. */
    fun setImageUri(imageUri: Uri, outputUri: Uri?, notifyLoad: Boolean) {
        this.outputUri = outputUri
        val source: Any = if (imageUri.scheme == null) File(imageUri.toString()) else imageUri
        Glide.with(this).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                loadedBitmap = resource
                setImageBitmap(resource)
                if (notifyLoad) transformImageListener?.onLoadComplete()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (notifyLoad) transformImageListener?.onLoadFailure(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
