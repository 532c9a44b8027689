package app.imaging

import com.talrotix.gpark.R

/** The image shown when a picture fails to load, from R. */
object Placeholders {
    const val errorPlaceholder = R.drawable.errorPlaceholder
}
