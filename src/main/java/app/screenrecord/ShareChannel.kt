/*
 * A fixed set of six share targets listed in the record share list. Each target pairs a title
 * string and an icon with the app components to share to.
 */
package app.screenrecord

import android.content.ComponentName
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.share2.ShareRouter

/**
 * The subclasses are singleton objects, so each component list is built once, when its object is
 * first used, and then shared.
 */
sealed class ShareChannel(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val components: List<ComponentName>?
) {

    object PrimaryShareChannel : ShareChannel(
        titleRes = ResourceIds.primaryShareTitle,
        iconRes = AvatarOptions.primaryShareIcon,
        components = listOf(ShareRouter.getDiscordShare())
    )

    object SecondaryShareChannel : ShareChannel(
        titleRes = ResourceIds.secondaryShareTitle,
        iconRes = AvatarOptions.secondaryShareIcon,
        components = listOf(ShareRouter.getFacebookShare())
    )

    /**
     * Holds two components under one title and reuses the secondary icon.
     */
    object DualComponentShareChannel : ShareChannel(
        titleRes = ResourceIds.dualComponentShareTitle,
        iconRes = AvatarOptions.secondaryShareIcon,
        components = listOf(
            ShareRouter.getTiktokShare(),
            ShareRouter.getTiktokTrillShare(),
        )
    )

    object TertiaryShareChannel : ShareChannel(
        titleRes = ResourceIds.tertiaryShareTitle,
        iconRes = AvatarOptions.tertiaryShareIcon,
        components = listOf(ShareRouter.getTwitterComposer())
    )

    object QuaternaryShareChannel : ShareChannel(
        titleRes = ResourceIds.quaternaryShareTitle,
        iconRes = AvatarOptions.quaternaryShareIcon,
        components = listOf(ShareRouter.getYoutubeUpload())
    )

    /**
     * The only channel whose components are null rather than a list.
     */
    object ExternalShareChannel : ShareChannel(
        titleRes = ResourceIds.externalShareTitle,
        iconRes = AvatarOptions.externalShareIcon,
        components = null
    )
}
