package tabs

import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.CommonTabItem
import fans.UserFansItemFragment

/**
 * The tabs of a user's relation lists, in the order of their counts: following, fans, friends.
 * Each tab's list is of the user [createTabItems] is given.
 */
object TabItemFactory {

    fun createTabItems(uuid: String): List<CommonTabItem> = listOf(
        CommonTabItem(R.string.following, "following") { UserFansItemFragment.newInstance(uuid, "following") },
        CommonTabItem(R.string.fans, "fans") { UserFansItemFragment.newInstance(uuid, "fans") },
        CommonTabItem(R.string.FRIENDS, "friend") { UserFansItemFragment.newInstance(uuid, "friend") },
    )
}
