package app.resources

import com.talrotix.gpark.R

/** Colours the screens tint and colour text with, from R. */
object ColorRes {
    const val ACCENT = R.color.ACCENT
    const val ACTION_TEXT_COLOR = R.color.ACTION_TEXT_COLOR
    const val AUTHOR_TEXT = R.color.AUTHOR_TEXT
    const val CONTENT = R.color.CONTENT
    const val DEFAULT_COLOR = R.color.DEFAULT_COLOR
    const val DEFAULT_COVER = R.color.DEFAULT_COVER
    const val DISABLED = R.color.DISABLED
    const val ENABLED = R.color.ENABLED
    const val ERROR = R.color.ERROR
    const val HINT = R.color.HINT
    const val LEVEL_BACKGROUND_COLOR_1 = R.color.LEVEL_BACKGROUND_COLOR_1
    const val LEVEL_BACKGROUND_COLOR_2 = R.color.LEVEL_BACKGROUND_COLOR_2
    const val LEVEL_BACKGROUND_COLOR_3 = R.color.LEVEL_BACKGROUND_COLOR_3
    const val LEVEL_BACKGROUND_COLOR_4 = R.color.LEVEL_BACKGROUND_COLOR_4
    const val LEVEL_COLOR_NONE = R.color.LEVEL_COLOR_NONE
    const val LEVEL_TEXT_COLOR_1 = R.color.LEVEL_TEXT_COLOR_1
    const val LEVEL_TEXT_COLOR_2 = R.color.LEVEL_TEXT_COLOR_2
    const val LEVEL_TEXT_COLOR_3 = R.color.LEVEL_TEXT_COLOR_3
    const val LEVEL_TEXT_COLOR_4 = R.color.LEVEL_TEXT_COLOR_4
    const val LEVEL_TINT_1 = R.color.LEVEL_TINT_1
    const val LEVEL_TINT_2 = R.color.LEVEL_TINT_2
    const val LEVEL_TINT_3 = R.color.LEVEL_TINT_3
    const val LEVEL_TINT_4 = R.color.LEVEL_TINT_4
    const val SELF_TEXT = R.color.SELF_TEXT
    const val blueText = R.color.blueText
    const val color_delete_confirm = R.color.color_delete_confirm
    const val color_delete_option = R.color.color_delete_option
    const val defaultColor = R.color.defaultColor
    const val defaultSpaceColor = R.color.defaultSpaceColor
    const val defaultTextColor = R.color.defaultTextColor
    const val errorColor = R.color.errorColor
    const val followTextColor = R.color.followTextColor
    const val followedTextColor = R.color.followedTextColor
    const val graySpaceColor = R.color.graySpaceColor
    const val grayText = R.color.grayText
    const val highlightColor = R.color.highlightColor
    const val indicatorNormal = R.color.indicatorNormal
    const val indicatorSelected = R.color.indicatorSelected
    const val item_text_normal = R.color.item_text_normal
    const val item_text_selected = R.color.item_text_selected
    const val labelTextNormal = R.color.labelTextNormal
    const val labelTextSelected = R.color.labelTextSelected
    const val launchingColor = R.color.launchingColor
    const val like_selected = R.color.like_selected
    const val like_unselected = R.color.like_unselected
    const val likedColor = R.color.likedColor
    const val link_color = R.color.link_color
    const val nicknameColorDark = R.color.nicknameColorDark
    const val normalColor = R.color.normalColor
    const val pickerBackgroundColor = R.color.pickerBackgroundColor
    const val pickerDividerColor = R.color.pickerDividerColor
    const val pickerTextColor = R.color.pickerTextColor
    const val placeholder = R.color.placeholder
    const val receiveTextColor = R.color.receiveTextColor
    const val reviewBackground = R.color.reviewBackground
    const val selectNumText = R.color.selectNumText
    const val selectedBgTint = R.color.selectedBgTint
    const val selectedTvColor = R.color.selectedTvColor
    const val sendTextColor = R.color.sendTextColor
    const val textColor = R.color.textColor
    const val textColorDark = R.color.textColorDark
    const val textColorGray = R.color.textColorGray
    const val text_default = R.color.text_default
    const val text_light_bg = R.color.text_light_bg
    const val titleColor = R.color.titleColor
    const val unselectedBgTint = R.color.unselectedBgTint
    const val unselectedTvColor = R.color.unselectedTvColor
    const val webBackground = R.color.webBackground
    const val whiteText = R.color.whiteText
}
