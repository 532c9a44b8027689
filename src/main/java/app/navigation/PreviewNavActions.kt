package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.talrotix.gpark.R

object PreviewNavActions {

    /**
     * Opens the game under review that a creator's QR code names (its preview token and run
     * level) on the review-game page.
     */
    fun openPreview(fragment: Fragment, token: String, runLevel: String) {
        NavigationHelper.navigate(
            fragment,
            R.id.developerReviewGame,
            bundleOf("token" to token, "runLevel" to runLevel)
        )
    }
}
