package res

import com.talrotix.gpark.R

/** Drawables of the add-friend dialog and the QR cover view, from R. */
object DrawableRes {
    const val bottomLeft = R.drawable.bottomLeft
    const val bottomRight = R.drawable.bottomRight
    const val defaultAvatar = R.drawable.defaultAvatar
    const val topLeft = R.drawable.topLeft
    const val topRight = R.drawable.topRight
}
