package app.navigation

import androidx.fragment.app.Fragment

import com.talrotix.gpark.R
import com.airbnb.mvrx.asMavericksArgs

import com.talrotix.gpark.ui.outfit.UgcDesignDetailArgs
import com.talrotix.gpark.ui.outfit.UgcDesignEditFragmentArgs

object UgcDesignNavActions {

    fun toDesignDetail(
        fragment: Fragment,
        categoryId: String,
        gameId: Int,
        targetReplyId: String? = null,
        targetCommentId: String? = null,
    ) {
        // gameId ends up in the args twice: unchanged as categoryId, and mapped as from, where
        // 10003 becomes 1, 9008 becomes 0 and any other value becomes -1. categoryId here is the
        // design's id. The optional reply and comment ids may be null.
        NavigationHelper.navigate(
            fragment,
            R.id.ugcDesignDetail,
            UgcDesignDetailArgs(
                itemId = categoryId,
                from = (if (gameId == 10003) 1 else if (gameId == 9008) 0 else -1),
                targetCommentId = targetCommentId,
                targetReplyId = targetReplyId,
                categoryId = gameId
            ).asMavericksArgs()
        )
    }

    fun toDesignEdit(
        fragment: Fragment,
        categoryId: String,
        postId: String?,
        commentId: String?,
        replyId: String?,
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.ugcDesignEdit,
            UgcDesignEditFragmentArgs(categoryId, postId, commentId, replyId).asMavericksArgs()
        )
    }
}
