package resources

import com.talrotix.gpark.R

/** Drawables of the editor template states, from R. */
object DrawableRes {
    const val failedStatusBg = R.drawable.failedStatusBg
    const val publishFailedStatusBg = R.drawable.publishFailedStatusBg
    const val underReviewStatusBg = R.drawable.underReviewStatusBg
}
