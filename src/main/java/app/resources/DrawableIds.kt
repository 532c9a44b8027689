package app.resources

import com.talrotix.gpark.R

/** Drawables of the account and profile screens, from R. */
object DrawableIds {
    const val defaultAvatar = R.drawable.defaultAvatar
    const val editErrorBg = R.drawable.editErrorBg
    const val editNormalBg = R.drawable.editNormalBg
    const val eyeClosed = R.drawable.eyeClosed
    const val eyeOpen = R.drawable.eyeOpen
}
