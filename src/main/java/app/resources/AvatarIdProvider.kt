package app.resources

import com.talrotix.gpark.R

/** Backgrounds of the selected and unselected tab, from R. */
object AvatarIdProvider {
    const val selectedBackground = R.drawable.selectedBackground
    const val unselectedBackground = R.drawable.unselectedBackground
}
