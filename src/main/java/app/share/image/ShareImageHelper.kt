/*
 * Maps a member's duration, counted in whole hours, onto level tiers and builds an overlay item
 * from them. Each level lookup gets hours from getHours and uses the same cut-offs (below 1, 5,
 * 10, 15, then 15 and up) to pick an icon, color, badge or drawable resource. loadShareImage
 * decodes the tier bitmaps first, then loads the avatar through Glide, and once it is ready fills
 * an ItemData from the avatar, tier resources and hour count and passes it to the callback.
 */
package app.share.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.overlay.BoxStyle
import app.overlay.ImageStyle
import app.overlay.ItemData
import app.overlay.LayoutData
import app.overlay.TextStyle
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.FontRes
import app.lifecycle2.DimenUtils
import app.util2.DensityUtil
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.Member
import com.bumptech.glide.request.target.SimpleTarget
import text.TextBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.transition.Transition
import ui.imagedrawable.ImageItem

object ShareImageHelper {
    /**
     * A null member or fewer than 1 hour gives the none icon; each cut-off is an exclusive upper
     * bound, so 4 hours is tier 1 and 15 or more is tier 4.
     */
    fun getLevelIconRes(member: Member?): Int {
        val hours = if (member != null) getHours(member) else 0L
        return when {
            member == null || hours < 1L -> AvatarOptions.LEVEL_ICON_NONE
            hours < 5L -> AvatarOptions.LEVEL_ICON_1
            hours < 10L -> AvatarOptions.LEVEL_ICON_2
            hours < 15L -> AvatarOptions.LEVEL_ICON_3
            else -> AvatarOptions.LEVEL_ICON_4
        }
    }

    /**
     * Uses the same tiers as the icon lookup; a null member or under 1 hour gives the same none
     * color as the background and tint lookups.
     */
    fun getLevelTextColor(member: Member?): Int {
        val hours = if (member != null) getHours(member) else 0L
        return when {
            member == null || hours < 1L -> ColorRes.LEVEL_COLOR_NONE
            hours < 5L -> ColorRes.LEVEL_TEXT_COLOR_1
            hours < 10L -> ColorRes.LEVEL_TEXT_COLOR_2
            hours < 15L -> ColorRes.LEVEL_TEXT_COLOR_3
            else -> ColorRes.LEVEL_TEXT_COLOR_4
        }
    }

    fun getLevelBackgroundColor(member: Member?): Int {
        val hours = if (member != null) getHours(member) else 0L
        return when {
            member == null || hours < 1L -> ColorRes.LEVEL_COLOR_NONE
            hours < 5L -> ColorRes.LEVEL_BACKGROUND_COLOR_1
            hours < 10L -> ColorRes.LEVEL_BACKGROUND_COLOR_2
            hours < 15L -> ColorRes.LEVEL_BACKGROUND_COLOR_3
            else -> ColorRes.LEVEL_BACKGROUND_COLOR_4
        }
    }

    /**
     * The item is built asynchronously: callback runs from Glide's onResourceReady, so the result
     * is not available when this method returns.
     */
    fun loadShareImage(context: Context, member: Member, avatarSize: Float, titleSize: Float, iconSize: Float, badgeSize: Float, bubbleSize: Float, title: String, callback: (ItemData?) -> Unit) {
        val levelTint = getLevelTintRes(member)
        // Tier bitmaps are decoded on the calling thread before the avatar request starts; for
        // members under 1 hour the background stays null because getLevelDrawableId returns null.
        val levelIcon = BitmapFactory.decodeResource(context.resources, getLevelIconRes(member))
        val avatarBackground = getLevelDrawableId(member)?.let {
            BitmapFactory.decodeResource(context.resources, it)
        }

        Glide.with(context)
            .asBitmap()
            .centerInside()
            .load(member.avatar)
            .transform(RoundedCorners(DimenUtils.dpToPx(360)))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val data = ItemData()
                    data.uuid = member.uuid
                    // The title line uses the tint for the member's tier, resolved to a color int
                    // through the context.
                    data.source = TextBuilder().apply {
                        text = "${member.nickname} : $title"
                        color = ContextCompat.getColor(context, levelTint)
                        textSize = titleSize
                    }
                    data.image = ImageStyle().apply {
                        bitmap = levelIcon
                        scale = avatarSize
                    }
                    data.layout = LayoutData().apply {
                        spanCount = 2
                        icon = ImageItem().apply {
                            width = iconSize
                            height = iconSize
                            bitmap = resource
                        }
                        background = ImageItem().apply {
                            width = badgeSize
                            height = badgeSize
                            bitmap = avatarBackground
                        }
                        extra = BoxStyle().apply {
                            textStyle = TextStyle().apply {
                                // Under 1 hour the bubble text is empty; otherwise it shows the
                                // whole hours, so a duration of 7300 gives 2.
                                text = if (getHours(member) < 1L) "" else getHours(member).toString()
                                textColor = ContextCompat.getColor(context, getLevelTextColor(member))
                                textSize = bubbleSize
                                strokeColor = ContextCompat.getColor(context, getLevelBackgroundColor(member))
                                strokeWidth = DensityUtil.dpToPx(context, 0.5f).toFloat()
                                bold = true
                                // The font is null before Android O or when loading fails, which
                                // leaves the text style's typeface null.
                                typeface = loadFont(context)
                            }
                        }
                    }
                    data.viewType = 10010
                    callback(data)
                }
            })
    }

    /**
     * Integer division drops the remainder, so 17999 gives 4 hours (tier 1) and 18000 gives 5
     * (tier 2); a negative duration falls into the none tier of every lookup.
     */
    fun getHours(member: Member): Long {
        return member.duration / 3600
    }

    /**
     * Resources.getFont needs API 26, so older devices get null; any exception while loading is
     * printed and also yields null.
     */
    private fun loadFont(context: Context): Typeface? {
        try {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.resources.getFont(FontRes.FONT_ID)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Badge tiers follow the same hour cut-offs as getLevelIconRes.
     */
    fun getLevelBadgeRes(member: Member?): Int {
        val hours = if (member != null) getHours(member) else 0L
        return when {
            member == null || hours < 1L -> AvatarOptions.LEVEL_BADGE_NONE
            hours < 5L -> AvatarOptions.LEVEL_BADGE_1
            hours < 10L -> AvatarOptions.LEVEL_BADGE_2
            hours < 15L -> AvatarOptions.LEVEL_BADGE_3
            else -> AvatarOptions.LEVEL_BADGE_4
        }
    }

    /**
     * The tint chosen here colors the title text in loadShareImage.
     */
    fun getLevelTintRes(member: Member?): Int {
        val hours = if (member != null) getHours(member) else 0L
        return when {
            member == null || hours < 1L -> ColorRes.LEVEL_COLOR_NONE
            hours < 5L -> ColorRes.LEVEL_TINT_1
            hours < 10L -> ColorRes.LEVEL_TINT_2
            hours < 15L -> ColorRes.LEVEL_TINT_3
            else -> ColorRes.LEVEL_TINT_4
        }
    }

    /**
     * Returns null instead of a resource for the none tier, so callers must skip decoding, as
     * loadShareImage does with let.
     */
    fun getLevelDrawableId(member: Member?): Int? {
        val hours = if (member != null) getHours(member) else 0L
        return when {
            member == null || hours < 1L -> null
            hours < 5L -> AvatarOptions.LEVEL_DRAWABLE_1
            hours < 10L -> AvatarOptions.LEVEL_DRAWABLE_2
            hours < 15L -> AvatarOptions.LEVEL_DRAWABLE_3
            else -> AvatarOptions.LEVEL_DRAWABLE_4
        }
    }
}
