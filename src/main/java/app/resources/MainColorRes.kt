package app.resources

import com.talrotix.gpark.R

/** Colours of the tab items, from R. */
object MainColorRes {
    const val colorSelected = R.color.colorSelected
    const val colorUnselected = R.color.colorUnselected
}
