/*
 * Opens the feedback page in the navigation graph. Every optional field goes through unchanged as
 * Mavericks args.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.feedback.FeedbackFragmentArgs

/**
 * Feedback Navigator - 反馈内部跳转
 */
object FeedbackNavigator {

    /**
     * 打开反馈页面
     *
     * @param fragment 源 Fragment
     */
    fun openFeedback(
        fragment: Fragment,
        gameId: String? = null,
        source: String? = null,
        defaultType: String? = null,
        needBackRole: Boolean = false,
        needBackGame: Boolean = false,
        fromGameId: String? = null,
    ) {
        // FeedbackFragmentArgs is built by position, so this order must match its constructor;
        // null strings and false flags are passed through as they are.
        NavigationHelper.navigate(
            fragment,
            R.id.feedback,
            FeedbackFragmentArgs(gameId, source, defaultType, needBackRole, needBackGame, fromGameId).asMavericksArgs()
        )
    }
}
