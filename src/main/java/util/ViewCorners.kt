package util

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to a rounded rectangle: [top] is the radius of the top corners, [bottom] of the bottom ones (px). */
fun View.setCorner(top: Int, bottom: Int) {
    val t = top.toFloat()
    val b = bottom.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val path = Path().apply {
                addRoundRect(0f, 0f, view.width.toFloat(), view.height.toFloat(),
                    floatArrayOf(t, t, t, t, b, b, b, b), Path.Direction.CW)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) outline.setPath(path)
            else @Suppress("DEPRECATION") outline.setConvexPath(path)
        }
    }
    clipToOutline = true
}
