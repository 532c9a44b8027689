package app.resources

import com.talrotix.gpark.R

/**
 * Deep-link patterns of navigation destinations (string resources), filled by NavUriBuilder.
 */
object NavStrings {
    val reviewPattern: Int = R.string.nav_review_pattern
}
