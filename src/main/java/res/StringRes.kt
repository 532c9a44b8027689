package res

import com.talrotix.gpark.R

/** Strings of the add-friend dialog and creator items, from R. */
object StringRes {
    const val addFriend = R.string.addFriend
    const val addFriendDisabled = R.string.addFriendDisabled
    const val alreadyFriends = R.string.alreadyFriends
    const val followButtonText = R.string.followButtonText
    const val followText = R.string.followText
    const val followedText = R.string.followedText
    const val metaNumberFormat = R.string.metaNumberFormat
    const val networkUnavailable = R.string.networkUnavailable
    const val releaseCountText = R.string.releaseCountText
    const val requestFailed = R.string.requestFailed
}
