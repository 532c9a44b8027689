package app.jump

import androidx.fragment.app.Fragment
import app.navigation.ChatSettingNavigator
import app.navigation.GameDetailRouter
import app.friend.status.FriendStatus
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/** Opens what a feed post points at: its game card or its author. */
object PostJumpHelper {

    fun jumpToGameCard(fragment: Fragment, card: PostCardInfo, categoryId: Int) {
        GameDetailRouter.openGameDetail(fragment, card.gameId, ResIdBean.create().setSourceType(categoryId), card.packageName)
    }

    fun jumpToUserStatus(fragment: Fragment, status: FriendStatus, uid: String, nickname: String?, categoryId: Int) {
        ChatSettingNavigator.openUserProfile(fragment, uid, categoryId.toString())
    }
}
