/*
 * Builds a new PictureSelectorStyle for the picture selector library on each call: colors are
 * resolved from ColorRes through the given context, selection backgrounds come from AvatarOptions,
 * and the window animates in from below and out downward.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.resources.AvatarOptions
import app.resources.ColorRes
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle

object PictureStyleFactory {
    fun createStyle(context: Context): PictureSelectorStyle {
        val style = PictureSelectorStyle()

        // Preview text on the bottom bar is fixed to white, while the count, original and editor
        // texts use app colors.
        val bottomNavBarStyle = BottomNavBarStyle().apply {
            setBottomPreviewNormalTextColor(Color.WHITE)
            setBottomPreviewSelectTextColor(Color.WHITE)
            setBottomSelectNumTextColor(ContextCompat.getColor(context, ColorRes.selectNumText))
            setBottomOriginalTextColor(ContextCompat.getColor(context, ColorRes.textColor))
            setBottomEditorTextColor(ContextCompat.getColor(context, ColorRes.textColor))
            setBottomSelectNumResources(AvatarOptions.selectNumBackground)
        }
        style.setBottomBarStyle(bottomNavBarStyle)

        // All four selection text colors share ColorRes.textColor, and one AvatarOptions
        // background serves both grid and preview.
        val selectMainStyle = SelectMainStyle().apply {
            setPreviewSelectTextColor(ContextCompat.getColor(context, ColorRes.textColor))
            setSelectNormalTextColor(ContextCompat.getColor(context, ColorRes.textColor))
            setSelectTextColor(ContextCompat.getColor(context, ColorRes.textColor))
            setAdapterSelectTextColor(ContextCompat.getColor(context, ColorRes.textColor))
            setSelectBackground(AvatarOptions.selectBackground)
            setPreviewSelectBackground(AvatarOptions.selectBackground)
        }
        style.setSelectMainStyle(selectMainStyle)

        // Enter and exit animations are the library's own up-in and down-out resources.
        val windowAnimationStyle = PictureWindowAnimationStyle(R.anim.ps_anim_up_in, R.anim.ps_anim_down_out)
        style.setWindowAnimationStyle(windowAnimationStyle)

        return style
    }
}
