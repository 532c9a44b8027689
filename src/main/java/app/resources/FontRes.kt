package app.resources

import com.talrotix.gpark.R

/** Fonts the text builders and pickers set, from R. */
object FontRes {
    const val DEFAULT_FONT = R.font.DEFAULT_FONT
    const val FONT_ID = R.font.FONT_ID
    const val fontPrimary = R.font.fontPrimary
    const val fontSecondary = R.font.fontSecondary
    const val inputEmpty = R.font.inputEmpty
    const val inputFilled = R.font.inputFilled
    const val titleFont = R.font.titleFont
}
