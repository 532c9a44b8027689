/*
 * Opens the login screen, either through fragment navigation or by starting an activity from a
 * context. The fragment paths all end in navigateToLogin, which skips detached fragments and
 * finishing activities. If navigation throws, it starts LoginActivity with the same args as intent
 * extras. From a plain context, the main intent is started with a login deep link whose query map
 * carries the same values.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.login.LoginFragmentArgs
import com.talrotix.gpark.R
import app.util2.toJson
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import com.talrotix.gpark.ui.login.LoginActivity

/**
 * Login entry, either from a fragment or from a context.
 */
object LoginNavigator {

    /**
     * Opens login from a fragment.
     */
    fun openLogin(
        fragment: Fragment,
        source: LoginSource,
        from: String? = null,
        removePwdCenter: Boolean = false,
        continueAccountInfo: ContinueAccountInfo? = null,
        needAutoLogin: Boolean = false
    ) {
        // Arguments map by position: from goes to fromGameId, removePwdCenter to onlyLogin and
        // needAutoLogin to successToMain.
        navigateToLogin(
            fragment,
            source.source,
            from,
            removePwdCenter,
            continueAccountInfo,
            needAutoLogin
        )
    }

    fun navigateToLogin(
        fragment: Fragment,
        sourceFrom: String,
        fromGameId: String? = null,
        onlyLogin: Boolean = false,
        continueAccountInfo: ContinueAccountInfo? = null,
        successToMain: Boolean = false
    ) {
        val activity = fragment.activity
        // Returns without navigating when the activity is gone or finishing or the fragment is
        // detached.
        if (activity == null || activity.isFinishing || fragment.isDetached) return
        try {
            // Any exception from navigation is caught, so the fallback below runs instead of a
            // crash.
            NavigationHelper.navigate(
                fragment,
                R.id.LOGIN,
                args = LoginFragmentArgs(
                    source = sourceFrom,
                    gid = fromGameId,
                    onlyLogin = onlyLogin,
                    continueAccountInfo = continueAccountInfo,
                    successToMain = successToMain
                ).toBundle()
            )
        } catch (e: Exception) {
            // Falls back to starting LoginActivity when navigation fails
            fragment.context?.let { context ->
                context.startActivity(
                    Intent(context, LoginActivity::class.java).apply {
                        // The extras repeat the navigation args, so LoginActivity receives the
                        // same source, game id and flags.
                        putExtras(
                            LoginFragmentArgs(
                                source = sourceFrom,
                                gid = fromGameId,
                                onlyLogin = onlyLogin,
                                continueAccountInfo = continueAccountInfo,
                                successToMain = successToMain
                            ).toBundle()
                        )
                    }
                )
            }
        }
    }

    /**
     * A game asked for the user's account: login opens for it and returns to that game.
     */
    fun openLoginForGame(fragment: Fragment, gameId: String?, gamePkg: String?) {
        // Uses the Unknown login source with default flags; gamePkg is not passed on.
        navigateToLogin(fragment, LoginSource.Unknown.source, gameId)
    }

    /**
     * Opens login from a context by starting the main intent with a login deep link.
     */
    fun startLoginActivity(
        context: Context,
        source: String,
        fromGameId: String? = null,
        onlyLogin: Boolean = false,
        continueAccountInfo: ContinueAccountInfo? = null,
        successToMain: Boolean = false
    ) {
        // The main intent carries the source, and its data is replaced by the login path URI built
        // from the map below.
        val intent = DeepLinkRouter.createMainIntent(context, source).apply {
            data = DeepLinkRouter.buildGparkPathUri(
                mapOf(
                    "sourceFrom" to source,
                    "from_game_id" to fromGameId,
                    "onlyLogin" to onlyLogin,
                    "continueAccountInfo" to continueAccountInfo?.let {
                        // The account info is serialised to JSON only when present; otherwise the
                        // map value is null.
                        toJson(it)
                    },
                    "successToMain" to successToMain
                ),
                "login", "login"
            )
        }
        context.startActivity(intent)
    }
}
