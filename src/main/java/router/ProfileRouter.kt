package router

import androidx.fragment.app.Fragment
import app.account.InformationResetFragmentArgs
import app.navigation.NavigationHelper
import app.navigation.UserFansNavigator
import com.talrotix.gpark.R

object ProfileRouter {

    fun openUserProfile(fragment: Fragment, uuid: String, source: String, isClose: Boolean = false) {
        UserFansNavigator.openUserProfile(fragment, uuid, source, isClose)
    }

    fun openProfile(fragment: Fragment, uuid: String, source: String, isClose: Boolean = false) {
        UserFansNavigator.openUserProfile(fragment, uuid, source, isClose)
    }

    /**
     * The signature is edited on the information page, starting from the current one.
     */
    fun goEditSignature(fragment: Fragment, signature: String?) {
        NavigationHelper.navigate(fragment, R.id.informationReset, InformationResetFragmentArgs(signature).toBundle())
    }
}
