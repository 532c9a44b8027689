package app.glide

import com.talrotix.gpark.R

/** The avatar shown while an avatar loads, from R. */
object Placeholders {
    const val avatarPlaceholder = R.drawable.avatarPlaceholder
}
