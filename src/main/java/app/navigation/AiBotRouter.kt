package app.navigation

import androidx.fragment.app.Fragment
import app.aibot3.AIBotUGCCreateFragmentArgs
import com.talrotix.gpark.R

/**
 * Opens the AI bot creation flow for the chosen gender.
 */
object AiBotRouter {

    fun openCreate(fragment: Fragment, gender: String) {
        NavigationHelper.navigate(fragment, R.id.aiBotUgcCreate, AIBotUGCCreateFragmentArgs(gender).toBundle())
    }
}
