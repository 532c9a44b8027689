package app.lifecycle2

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/** A colour resource read through the item's own context. */
fun ViewBinding.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(root.context, id)

/** Hides the view with a short fade. */
fun View.hideAnimated() = setVisibleFade(false)
