/*
 * Callback through which a selected review game is delivered together with its chosen VersionInfo
 * and ReviewGameLanguage.
 */
package app.review.callback

import com.mw.develop.model.ReviewGameInfo
import com.mw.develop.model.ReviewGameLanguage
import com.talrotix.gpark.data.model.VersionInfo

interface ReviewGameCallback {
    /**
     * 选中游戏
     */
    fun onReviewGameSelected(
        gameInfo: ReviewGameInfo,
        versionInfo: VersionInfo,
        language: ReviewGameLanguage
    )
}
