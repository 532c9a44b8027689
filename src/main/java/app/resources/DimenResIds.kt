package app.resources

import com.talrotix.gpark.R

/** Dimensions the screens size their views with, from R. */
object DimenResIds {
    const val dimenBottomBar = R.dimen.dimenBottomBar
}
