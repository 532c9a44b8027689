package tabs

import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.CommonTabItem
import fans.UserFansItemFragment

/**
 * The tabs of a user's relation lists, in the order of the types that the profile's count blocks
 * open them on: friends (0), fans (1), following (2).
 * Each tab's list is of the user [createTabItems] is given.
 */
object TabItemFactory {

    fun createTabItems(uuid: String): List<CommonTabItem> = listOf(
        CommonTabItem(R.string.FRIENDS, "friend") { UserFansItemFragment.newInstance(uuid, "friend") },
        CommonTabItem(R.string.fans, "fans") { UserFansItemFragment.newInstance(uuid, "fans") },
        CommonTabItem(R.string.following, "following") { UserFansItemFragment.newInstance(uuid, "following") },
    )
}
