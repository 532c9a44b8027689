package app.navigation

import androidx.fragment.app.Fragment
import app.resources.ViewIds

/**
 * Legal Navigator - 法律相关内部跳转
 */
object LegalNavigator {

    /**
     * Both legal pages are opened with no argument bundle.
     */
    fun openLegalPage(fragment: Fragment) {
        NavHelper.navigate(fragment, ViewIds.legalPage)
    }

    fun openPrivacyPage(fragment: Fragment) {
        NavHelper.navigate(fragment, ViewIds.privacyPage)
    }
}
