/*
 * Navigates from a fragment to the review screen by building a deep-link URI from a pattern string
 * resource and review parameters, then handing that URI to the fragment's navigation controller.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.resources.NavStrings
import app.route.NavUriBuilder
import com.mw.develop.model.nav.NavReviewParams

object ReviewNavigator {

    fun navigateToReview(
        fragment: Fragment,
        gameId: String,
        reviewId: String,
        navigateOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    ) {
        // The params pass checkRequiredParams before the URI is built, and the fragment must be
        // attached, since getString needs its context.
        val uri = NavUriBuilder.buildUri(
            pattern = fragment.getString(NavStrings.reviewPattern),
            params = NavReviewParams(
                gameId = gameId,
                reviewId = reviewId,
            ).apply { checkRequiredParams() },
        )
        fragment.findNavController().navigate(
            NavDeepLinkRequest.Builder.fromUri(uri).build(),
            navOptions(navigateOptionsBuilder)
        )
    }
}
