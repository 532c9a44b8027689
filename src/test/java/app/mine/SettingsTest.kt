package app.mine

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.EmailVerifyFragmentArgs
import app.navigation.MainNavigator
import app.navigation.NavigationHelper
import app.resources.ResourceIds
import com.talrotix.gpark.R
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.account.EmailScene
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.ui.account.AccountSettingFragment
import com.talrotix.gpark.ui.account.EmailVerifyFragment
import com.talrotix.gpark.ui.account.guide.GuideLoginFragment
import com.talrotix.gpark.ui.account.setting.NotificationSettingFragment
import com.talrotix.gpark.ui.locale.LanguageSettingFragment
import com.talrotix.gpark.ui.login.LoginFragment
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
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The settings page, opened as the main navigator opens it, lists its rows; the language row opens the language page. */
@RunWith(RobolectricTestRunner::class)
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
    }

    @Test
    fun accountSettingShowsTheBoundAccount() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        if (account.userInfo.value == null) runBlocking { account.loginAccount(LoginType.Unknown).last() }
        val name = "acct" + System.nanoTime() % 100_000_000
        runBlocking { account.bindPassword(name, "secret12").last() }
        val page = openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment
        repeat(100) { if (page.binding.value1Text.text.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(name.take(4) + "******", page.binding.value1Text.text.toString())
    }

    @Test
    fun notificationSettingShowsTheBackendSwitch() {
        val activity = StartApp.launch() as FragmentActivity
        shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val page = openRow(activity, ResourceIds.NOTIFICATION) as NotificationSettingFragment
        repeat(100) { if (!page.binding.notificationSwitch.isChecked) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(page.binding.notificationSwitch.isChecked)
    }

    @Test
    fun aboutShowsTheVersion() {
        val page = openRow(StartApp.launch() as FragmentActivity, ResourceIds.SET_COPY) as AboutFragment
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

        // Continuing as an account that signed in with its name opens the login page with that name.
        page.binding.loginButtonText.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is LoginFragment }
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        assertEquals(name, login.binding.accountInput.text.toString())
        assertNull(account.userInfo.value)
    }

    /** An email bound with its emailed code on the email-code page shows (masked) in the account settings. */
    @Test
    fun accountSettingShowsTheBoundEmail() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        if (account.userInfo.value == null) runBlocking { account.loginAccount(LoginType.Unknown).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        NavigationHelper.navigate(host.childFragmentManager.primaryNavigationFragment!!, R.id.emailVerify,
            EmailVerifyFragmentArgs(EmailScene.BindEmail, null, null, "test", null).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        val verify = host.childFragmentManager.primaryNavigationFragment as EmailVerifyFragment
        val email = "mail" + System.nanoTime() % 100_000_000 + "@mail.test"
        verify.binding.emailInput.setText(email)
        verify.binding.timerText.performClick()
        val codes = "${Backend.baseUrl}__stub/get?collection=emailCodes"
        awaitUntil { JSONObject(URL(codes).readText()).getJSONObject("data").has(email) }
        verify.binding.codeInput.setText(JSONObject(URL(codes).readText()).getJSONObject("data").getJSONObject(email).getString("code"))
        shadowOf(Looper.getMainLooper()).idle()
        verify.binding.actionText.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment !is EmailVerifyFragment }
        val page = openRow(activity, ResourceIds.ACCOUNT_SETTING) as AccountSettingFragment
        awaitUntil { page.binding.value2Text.text.isNotEmpty() }
        assertEquals(email.take(3) + "******@mail.test", page.binding.value2Text.text.toString())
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
        settings.binding.recyclerView.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }
}
