package app.mine

import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.base.LoginResult
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.testing.showsExactly
import com.talrotix.gpark.ui.account.AccountAndPasswordBindFragment
import com.talrotix.gpark.ui.account.AccountCancellationFragment
import com.talrotix.gpark.ui.account.ConnectedAccountsFragment
import com.talrotix.gpark.ui.account.PasswordChangeFragment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.talrotix.gpark.function.auth.oauth.platform.FacebookCallbackActivity
import com.talrotix.gpark.function.auth.oauth.platform.GoogleCallbackActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.MainNavigator
import app.resources.ResourceIds
import com.talrotix.gpark.R
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.sentEvents
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.account.AccountSettingFragment
import com.talrotix.gpark.ui.account.EmailVerifyFragment
import com.talrotix.gpark.ui.account.guide.GuideLoginFragment
import com.talrotix.gpark.ui.account.setting.NotificationSettingFragment
import com.talrotix.gpark.ui.locale.LanguageSettingFragment
import com.talrotix.gpark.ui.login.LoginFragment
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The settings page, opened as the main navigator opens it, lists its rows; the language row opens the language page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    @Test
    fun settingsOpenTheLanguagePage() {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSettings(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        val adapter = settings.binding.recyclerView.adapter as MineActionAdapter
        repeat(100) { if (adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val style = adapter.snapshot().indexOfFirst { it?.displayNameResId == ResourceIds.STYLE }
        assertTrue(style >= 0)
        settings.binding.recyclerView.scrollToPosition(style)
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.recyclerView.findViewHolderForAdapterPosition(style)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LanguageSettingFragment)
        println(drawWindow(activity, "language_setting"))
    }

    @Test
    fun notificationSettingShowsTheBackendSwitch() {
        val activity = StartApp.launch() as FragmentActivity
        shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val page = openRow(activity, ResourceIds.NOTIFICATION) as NotificationSettingFragment
        repeat(100) { if (!page.binding.notificationSwitch.isChecked) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(page.binding.notificationSwitch.isChecked)
        println(drawWindow(activity, "notification_setting"))
    }

    @Test
    fun aboutShowsTheVersion() {
        val activity = StartApp.launch() as FragmentActivity
        val page = openRow(activity, ResourceIds.SET_COPY) as AboutFragment
        println(drawWindow(activity, "about"))
        assertEquals(BuildConfig.VERSION_NAME, page.binding.versionText.text.toString())
    }

    @Test
    fun logoutOpensTheGuidePageWithTheLastAccount() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val name = "last" + System.nanoTime() % 100_000_000
        runBlocking { account.register(name, "secret12", LoginType.CreateAccount).last() }
        shadowOf(Looper.getMainLooper()).idle()
        val nickname = account.userInfo.value!!.nickname
        openRow(activity, ResourceIds.LOGOUT)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is GuideLoginFragment }
        val page = host.childFragmentManager.primaryNavigationFragment as GuideLoginFragment
        awaitUntil { page.binding.titleText.text.isNotEmpty() }
        assertEquals(nickname, page.binding.titleText.text.toString())
        println(drawWindow(activity, "guide_login"))

        // Continuing as an account that signed in with its name opens the login page with that name.
        page.binding.loginButtonText.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is LoginFragment }
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        assertEquals(name, login.binding.accountInput.text.toString())
        assertNull(account.userInfo.value)

        // Signing in through the guide page's other-account link ends on the main tabs, signed in.
        login.binding.closeImage.performClick()
        awaitUntil { current(activity) === page }
        page.binding.hintView.performClick()
        val other = next<LoginFragment>(activity)
        other.binding.accountInput.setText(name)
        other.binding.passwordInput.setText("secret12")
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(activity).nextStartedActivity != null) Unit
        other.binding.loginButton.performClick()
        awaitUntil { account.userInfo.value != null }
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        (activity as MainActivity).dispatchLink(started.last { it.component?.className == MainActivity::class.java.name })
        next<MainFragment>(activity)
        assertEquals(nickname, account.userInfo.value?.nickname)
    }

    /**
     * The account settings' rows show their labels; a visitor's account row opens the bind page, whose name and
     * password the backend binds (the row then shows the name), and the password row then changes the password.
     */
    @Test
    fun visitorBindsAnAccountAndChangesItsPassword() {
        val activity = StartApp.launch() as FragmentActivity
        val account = signedIn()
        val page = openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment
        val labels = listOf(R.string.account, R.string.email, R.string.parent_email, R.string.password,
            R.string.connected_accounts, R.string.delete_account, R.string.LOGOUT)
        page.binding.run { listOf(item1Layout, item2Layout, item3Layout, item4Layout, item5Layout, item6Layout, item7Layout) }
            .zip(labels).forEach { (row, label) -> assertTrue(showsExactly(row, activity.getString(label))) }
        println(drawWindow(activity, "account_setting"))

        touch(page.binding.item1Layout)
        val bind = next<AccountAndPasswordBindFragment>(activity)
        println(drawWindow(activity, "account_bind"))
        val name = "bound" + System.nanoTime() % 100_000_000
        bind.binding.oldPasswordInput.setText(name)
        bind.binding.newPasswordInput.setText("secret12")
        bind.binding.hintText.performClick()
        val settings = next<AccountSettingFragment>(activity)
        awaitUntil { settings.binding.value1Text.text.isNotEmpty() }
        assertEquals(name.take(4) + "******", settings.binding.value1Text.text.toString())

        touch(settings.binding.item4Layout)
        val change = next<PasswordChangeFragment>(activity)
        println(drawWindow(activity, "password_change"))
        change.binding.oldPasswordInput.setText("secret12")
        change.binding.newPasswordInput.setText("secret34")
        change.binding.confirmText.performClick()
        next<AccountSettingFragment>(activity)
        runBlocking { account.logout(true).last() }
        assertTrue(runBlocking { account.loginByAccount(name, "secret34", LoginType.ExistAccount).last() } is LoginResult.Success)
    }

    /** A visitor's bind of a name and password reports its result (1, bound) as the account's security result. */
    @Test
    fun bindingAnAccountReportsItsResult() {
        val activity = StartApp.launch() as FragmentActivity
        signedIn()
        touch((openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment).binding.item1Layout)
        val bind = next<AccountAndPasswordBindFragment>(activity)
        bind.binding.oldPasswordInput.setText("told" + System.nanoTime() % 100_000_000)
        bind.binding.newPasswordInput.setText("secret12")
        bind.binding.hintText.performClick()
        next<AccountSettingFragment>(activity)
        val sent = sentEvents("security_account_result") { e -> e.any { it.optInt("result") == 1 } }
        assertTrue("$sent", sent.any { it.optInt("result") == 1 })
    }

    /**
     * The email rows bind an email with its emailed code, then change it (old email's code, then the new one's); the old-email
     * step refuses a code sent to another address. The parent email row the same.
     */
    @Test
    fun emailRowsBindAndChangeTheEmailAndTheParentEmail() {
        val activity = StartApp.launch() as FragmentActivity
        signedIn()
        val page = openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment
        val (first, second, parent, newParent) = List(4) { "m$it" + System.nanoTime() % 100_000_000 + "@mail.test" }
        touch(page.binding.item2Layout)
        assertTrue(verifyEmail(activity, first) is AccountSettingFragment)
        awaitUntil { page.binding.value2Text.text.toString() == masked(first) }
        assertEquals(masked(first), page.binding.value2Text.text.toString())
        touch(page.binding.item2Layout)
        refused(activity, second)
        assertTrue(verifyEmail(activity, first) is EmailVerifyFragment)
        assertTrue(verifyEmail(activity, second) is AccountSettingFragment)
        awaitUntil { page.binding.value2Text.text.toString() == masked(second) }
        assertEquals(masked(second), page.binding.value2Text.text.toString())

        touch(page.binding.item3Layout)
        assertTrue(verifyEmail(activity, parent) is AccountSettingFragment)
        awaitUntil { page.binding.value3Text.text.toString() == masked(parent) }
        assertEquals(masked(parent), page.binding.value3Text.text.toString())
        touch(page.binding.item3Layout)
        assertTrue(verifyEmail(activity, newParent) is AccountSettingFragment)
        awaitUntil { page.binding.value3Text.text.toString() == masked(newParent) }
        assertEquals(masked(newParent), page.binding.value3Text.text.toString())
    }

    /**
     * The connected accounts row's Google and Facebook links run their platform screens, which answer a failure here
     * (no Google services, no Facebook app), shown as a message with the binding cover gone; a linked Google
     * account's tap unlinks it on the backend; the sign-out row signs out.
     */
    @Test
    fun connectedAccountsUnlinkGoogleAndTheLogoutRowSignsOut() {
        val activity = StartApp.launch() as FragmentActivity
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val account = signedIn()
        val page = openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment
        touch(page.binding.item5Layout)
        val linked = next<ConnectedAccountsFragment>(activity)

        println(drawWindow(activity, "connected_accounts"))
        val unbound = linked.binding.hintText // its words stand out from its background
        assertTrue(ColorUtils.calculateContrast(unbound.currentTextColor, (unbound.background as GradientDrawable).color!!.defaultColor) >= 3.0)
        ShadowToast.reset()
        touch(linked.binding.hintText)
        assertEquals(View.VISIBLE, linked.binding.loadingView.visibility)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GoogleCallbackActivity::class.java.name, started.component?.className)
        val callback = Robolectric.buildActivity(GoogleCallbackActivity::class.java, started).setup().get()
        val signIn = shadowOf(callback).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component?.className)
        val google = Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).setup().get()
        shadowOf(callback).receiveResult(signIn.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.loginErrorMessage), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, linked.binding.loadingView.visibility)

        ShadowToast.reset()
        linked.binding.secondaryText.performClick()
        assertEquals(View.VISIBLE, linked.binding.loadingView.visibility)
        val facebook = shadowOf(activity).nextStartedActivity
        assertEquals(FacebookCallbackActivity::class.java.name, facebook.component?.className)
        assertTrue(Robolectric.buildActivity(FacebookCallbackActivity::class.java, facebook).setup().get().isFinishing)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.loginUnavailableMessage), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, linked.binding.loadingView.visibility)

        runBlocking { account.linkGoogle(OAuthResponse(LoginWay.Google, "token", "g" + System.nanoTime())).last() }
        awaitUntil { linked.binding.hintText.text.toString() == activity.getString(R.string.STRING_BOUND) }
        assertEquals(activity.getString(R.string.STRING_BOUND), linked.binding.hintText.text.toString())
        touch(linked.binding.hintText)
        awaitUntil { linked.binding.hintText.text.toString() == activity.getString(R.string.STRING_UNBOUND) }
        assertEquals(activity.getString(R.string.STRING_UNBOUND), linked.binding.hintText.text.toString())
        assertTrue(backendUser(account.uuid).isNull("google"))

        activity.onBackPressedDispatcher.onBackPressed()
        touch(next<AccountSettingFragment>(activity).binding.item7Layout)
        next<GuideLoginFragment>(activity)
        assertNull(account.userInfo.value)
    }

    /**
     * The delete account row checks the code sent to the account's email (a code sent to another address is refused), and the
     * deletion page's button deletes the account on the backend and signs out.
     */
    @Test
    fun deleteAccountRowDeletesTheAccount() {
        val activity = StartApp.launch() as FragmentActivity
        val account = signedIn()
        val uuid = account.uuid
        val page = openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment
        val (bound, other) = List(2) { "die$it" + System.nanoTime() % 100_000_000 + "@mail.test" }
        touch(page.binding.item2Layout)
        assertTrue(verifyEmail(activity, bound) is AccountSettingFragment)
        touch(page.binding.item6Layout)
        refused(activity, other)
        val cancel = verifyEmail(activity, bound) as AccountCancellationFragment
        println(drawWindow(activity, "account_cancellation"))
        cancel.binding.cancelButtonText.performClick()
        awaitUntil { account.userInfo.value == null }
        assertNull(account.userInfo.value)
        assertTrue(backendUser(uuid).has("deleted"))
    }

    private fun signedIn(): AccountStore = GlobalContext.get().get<AccountStore>().also { account ->
        if (account.userInfo.value == null) runBlocking { account.loginAccount(LoginType.Unknown).last() }
    }

    private fun masked(email: String) = email.take(3) + "******" + email.substring(email.indexOf("@"))

    private fun backendUser(uuid: String) =
        JSONObject(URL("${Backend.baseUrl}__stub/get?collection=users").readText()).getJSONObject("data").getJSONObject(uuid)

    private fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Waits for a [T] page on top and returns it. */
    private inline fun <reified T : Fragment> next(activity: FragmentActivity): T {
        awaitUntil { current(activity) is T }
        return current(activity) as T
    }

    /** Sends the code for [email] from the email-code page on top, enters the code the backend keeps, and returns the page that follows. */
    private fun verifyEmail(activity: FragmentActivity, email: String): Fragment {
        val verify = enterCode(activity, email)
        awaitUntil { current(activity).let { it != null && it !== verify } }
        return current(activity)!!
    }

    /** The email-code page on top refuses the code sent to [email], not the account's, with the backend's message, and stays. */
    private fun refused(activity: FragmentActivity, email: String) {
        ShadowToast.reset()
        val verify = enterCode(activity, email)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("the code was not sent to this account's email", ShadowToast.getTextOfLatestToast())
        assertTrue(current(activity) === verify)
    }

    private fun enterCode(activity: FragmentActivity, email: String): EmailVerifyFragment {
        val verify = next<EmailVerifyFragment>(activity)
        val codes = "${Backend.baseUrl}__stub/get?collection=emailCodes"
        fun sent() = JSONObject(URL(codes).readText()).getJSONObject("data").optJSONObject(email)?.toString()
        val before = sent()
        verify.binding.emailInput.setText(email)
        verify.binding.timerText.performClick()
        awaitUntil { sent().let { it != null && it != before } }
        verify.binding.codeInput.setText(JSONObject(sent()!!).getString("code"))
        shadowOf(Looper.getMainLooper()).idle()
        verify.binding.actionText.performClick()
        return verify
    }

    /** Opens the settings page as the main navigator does and clicks the row named [resId]. */
    private fun openRow(activity: FragmentActivity, resId: Int): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSettings(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        val adapter = settings.binding.recyclerView.adapter as MineActionAdapter
        var row = -1
        repeat(100) { if (row < 0) { row = adapter.snapshot().indexOfFirst { it?.displayNameResId == resId }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        println(drawWindow(activity, "settings"))
        settings.binding.recyclerView.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }
}
