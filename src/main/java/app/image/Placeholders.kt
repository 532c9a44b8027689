package app.image

import com.talrotix.gpark.R

/** Images shown while a picture loads or when it fails, from R. */
object Placeholders {
    const val DEFAULT_BANNER = R.drawable.DEFAULT_BANNER
    const val defaultImage = R.drawable.defaultImage
}
