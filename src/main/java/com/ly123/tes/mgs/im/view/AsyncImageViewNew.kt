package com.ly123.tes.mgs.im.view

import android.content.Context
import android.graphics.Outline
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import java.io.File

/** A chat image: loads the message's picture (its local file when that is still there, else the given one) with rounded corners. */
class AsyncImageViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private var cornerRadius = 0f

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        clipToOutline = radius > 0
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    fun loadImage(context: Context, uri: Uri?, localUri: Uri?) {
        val local = localUri?.path?.let(::File)?.takeIf { it.exists() }
        Glide.with(context).load(local ?: uri).into(this)
    }
}
