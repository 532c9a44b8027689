package ud3d

import com.talrotix.gpark.R

/** The image shown while a picture loads, from R. */
object Placeholders {
    const val DEFAULT = R.drawable.DEFAULT
}
