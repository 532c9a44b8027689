package router

import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper
import app.navigation.PostNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import postdetail.PostDetailFragmentArgs
import postlist.PostListArgs

/**
 * Posts: a post's detail page, a game's post list (its circle), publishing, and the pickers of the
 * publish page.
 */
object PostRouter {

    fun navigateToPost(fragment: Fragment, postId: String, commentId: String? = null, replyId: String? = null) {
        if (postId.isEmpty()) return
        PostNavigator.openPostDetail(fragment, postId, "notice", null, commentId, replyId)
    }

    /**
     * A post in a game's circle; showCmt opens the comment input at once.
     */
    fun goPostDetail(fragment: Fragment, postId: String, gameId: String, gameName: String?, showCmt: Boolean = false) {
        NavigationHelper.navigate(
            fragment,
            R.id.circlePostDetail,
            PostDetailFragmentArgs(postId, gameId, gameName, showKeyboard = showCmt).toBundle()
        )
    }

    fun openCircleGame(fragment: Fragment, icon: String, bgUrl: String, gameId: String, gameName: String) {
        if (gameId.isEmpty()) return
        NavigationHelper.navigate(fragment, R.id.circlePostList, PostListArgs(gameId, gameName, icon, bgUrl).toBundle())
    }

    fun goPublish(fragment: Fragment, gameId: String) {
        PostNavigator.publishNewPost(fragment, ResIdBean.create().setScreenName(gameId), fromGameId = gameId)
    }

    fun selectGame(fragment: Fragment, maxNum: Int) {
        PostNavigator.showAddCardDialog(fragment, maxNum)
    }

    fun openUgcSelect(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.ugcSelect)
    }
}
