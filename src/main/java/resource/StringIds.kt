package resource

import com.talrotix.gpark.R

/** Strings of the post publisher, from R. */
object StringIds {
    const val contentTooShort = R.string.contentTooShort
    const val syncVideoRequired = R.string.syncVideoRequired
    const val videoRequired = R.string.videoRequired
}
