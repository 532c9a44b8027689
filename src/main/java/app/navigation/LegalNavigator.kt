/*
 * Sends a fragment to the legal page or the privacy page through NavigationHelper, with no
 * arguments for either.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.R

/**
 * Legal Navigator - 法律相关内部跳转
 */
object LegalNavigator {

    fun openLegalPage(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.legalPage)
    }

    fun openPrivacyPage(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.privacyPage)
    }
}
