package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.R

/**
 * Feedback Navigator - 反馈内部跳转
 */
object FeedbackNavigator {

    /**
     * 打开反馈页面
     *
     * @param fragment 源 Fragment
     */
    fun openFeedback(fragment: Fragment) {
        // Opens the feedback page with no argument bundle.
        NavHelper.navigate(fragment, R.id.feedback)
    }
}
