package app.navigation

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.ui.profile.fans.UserFansTabFragment
import com.talrotix.gpark.ui.profile.fans.UserFansTabFragmentDialogArgs

/**
 * Shows a user's following / fans / friends lists; type picks the tab shown first.
 */
object FollowRouter {

    fun openFollowPage(
        fragment: Fragment,
        uuid: String,
        followCount: Long,
        fansCount: Long,
        friendCount: Long?,
        type: Int
    ) {
        UserFansTabFragment().apply {
            arguments = UserFansTabFragmentDialogArgs(uuid, followCount, fansCount, friendCount, type).asMavericksArgs()
        }.show(fragment.childFragmentManager, "UserFansTabFragment")
    }
}
