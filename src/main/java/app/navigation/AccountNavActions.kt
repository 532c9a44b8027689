/*
 * Turns account-setup and login navigation requests into NavigationHelper.navigate calls on the
 * caller's fragment. Five of the six functions build the destination's Args object and turn it
 * into the Bundle the target screen reads with asMavericksArgs. The remaining one sends no
 * arguments and an empty NavOptions. The object keeps no state, so the functions can be called in
 * any order.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions

import com.talrotix.gpark.R
import com.airbnb.mvrx.asMavericksArgs

import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.account.guide.GuideLoginFragmentArgs
import com.talrotix.gpark.ui.account.startup.CreateAvatarFragmentArgs
import com.talrotix.gpark.ui.account.startup.EnterNameFragmentArgs
import com.talrotix.gpark.ui.account.startup.SelectBirthdayFragmentArgs
import com.talrotix.gpark.ui.account.startup.SelectModeFragmentArgs

import androidx.navigation.navOptions

object AccountNavActions {

    /**
     * navOptions has no default value here, so callers must pass it, even if only as null.
     */
    fun toCreateAvatar(
        fragment: Fragment,
        showBack: Boolean,
        navOptions: NavOptions?
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.createAvatar,
            CreateAvatarFragmentArgs(showBack).asMavericksArgs(),
            navOptions
        )
    }

    fun toEnterName(
        fragment: Fragment,
        defaultRoleInfo: DefaultRoleInfo,
        roleIndex: Int,
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.enterName,
            EnterNameFragmentArgs(defaultRoleInfo, roleIndex).asMavericksArgs()
        )
    }

    fun toGuideLogin(
        fragment: Fragment,
        source: LoginSource,
        navOptions: NavOptions? = null
    ) {
        // Only the source field of LoginSource goes into the arguments, not the object itself.
        NavigationHelper.navigate(
            fragment,
            R.id.guideLogin,
            GuideLoginFragmentArgs(source.source).asMavericksArgs(),
            navOptions
        )
    }

    fun toSelectBirthday(
        fragment: Fragment,
        defaultRoleInfo: DefaultRoleInfo,
        defaultBirthday: String,
        roleIndex: Int
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.selectBirthday,
            SelectBirthdayFragmentArgs(defaultRoleInfo, defaultBirthday, roleIndex).asMavericksArgs(),
        )
    }

    /**
     * PandoraToggle.selectMode is read when this call runs and fixed into the arguments at that
     * moment.
     */
    fun toSelectMode(fragment: Fragment) {
        NavigationHelper.navigate(
            fragment,
            R.id.selectMode,
            SelectModeFragmentArgs(PandoraToggle.selectMode).asMavericksArgs(),
        )
    }

    /**
     * navOptions { } builds a NavOptions with nothing set, and the named argument skips the args
     * parameter so that it takes NavigationHelper's default.
     */
    fun navigateWithEmptyOptions(fragment: Fragment) {
        // 不带参数，使用空的导航选项
        NavigationHelper.navigate(
            fragment,
            R.id.emptyOptionsTarget,
            navOptions = navOptions { }
        )
    }
}
