package router

import androidx.fragment.app.Fragment
import com.talrotix.gpark.ui.friend.hut.InviteNeighborDialog

/**
 * Sharing the hut invites neighbours to it.
 */
object HutRouter {

    fun openShare(fragment: Fragment) {
        InviteNeighborDialog().show(fragment.childFragmentManager, "InviteNeighborDialog")
    }
}
