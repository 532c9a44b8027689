package com.talrotix.gpark.ui.account

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.data.base.LoginResult
import app.navigation.LoginNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.function.auth.oauth.platform.GoogleCallbackActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** From the login page's register link, the sign-up screen creates the account on the backend and signs in with it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {

    @Test
    fun signUpScreenCreatesTheAccount() {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun top() = host.childFragmentManager.primaryNavigationFragment!!
        LoginNavigator.navigateToLogin(top(), "test")
        idle()
        println(drawWindow(activity, "login"))
        (top() as LoginFragment).binding.registerText.performClick()
        idle()
        val screen = top() as SignUpFragment
        println(drawWindow(activity, "sign_up"))
        val name = "newbie" + System.nanoTime() % 100_000_000
        screen.binding.nameInput.setText(name)
        screen.binding.passwordInput.setText("secret123")
        screen.binding.primaryText.performClick()
        val account = GlobalContext.get().get<AccountStore>()
        repeat(100) { if (account.userInfo.value?.account != name) { idle(); Thread.sleep(50) } }
        assertEquals(name, account.userInfo.value?.account)
    }

    /** The login page's forgotten-password link: the emailed code opens the new-password page, whose password then signs in. */
    @Test
    fun forgottenPasswordIsResetWithTheEmailedCode() {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun top() = host.childFragmentManager.primaryNavigationFragment!!
        fun code(email: String) = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=emailCodes").readText())
            .getJSONObject("data").getJSONObject(email).getString("code")
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        val name = "forgot" + System.nanoTime() % 100_000_000
        val email = "$name@mail.test"
        runBlocking {
            account.register(name, "secret123", LoginType.CreateAccount).last()
            koin.get<GparkApi>().sendEmailCode(email, "bind").last()
            koin.get<GparkApi>().bindEmail(email, code(email)).last()
        }

        LoginNavigator.navigateToLogin(top(), "test")
        idle()
        (top() as LoginFragment).binding.forgotPasswordText.performClick()
        idle()
        val verify = top() as EmailVerifyFragment
        println(drawWindow(activity, "email_verify"))
        verify.binding.emailInput.setText(email)
        val bindCode = code(email)
        verify.binding.timerText.performClick()
        awaitUntil { code(email) != bindCode }
        verify.binding.codeInput.setText(code(email))
        idle()
        verify.binding.actionText.performClick()
        awaitUntil { top() is PasswordSetFragment }
        val set = top() as PasswordSetFragment
        println(drawWindow(activity, "password_set"))
        set.binding.passwordInput.setText("renewed123")
        // The confirm button ignores taps within the clock's first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        set.binding.confirmText.performClick()
        awaitUntil { top() is LoginFragment }
        assertTrue(top() is LoginFragment)
        val again = runBlocking { account.loginByAccount(name, "renewed123", LoginType.ExistAccount).last() }
        assertTrue("$again", again is LoginResult.Success)
    }

    /** A wrong password on the login page shows the backend's reason, on the page and as a toast. */
    @Test
    fun wrongPasswordShowsTheFailure() {
        val login = openLoginSignedOut()
        login.binding.passwordInput.setText("Wrong-999")
        touch(login.binding.loginButton)
        val loading = login.getString(R.string.common_loading)
        awaitUntil { login.binding.messageText.text.isNotEmpty() && login.binding.messageText.text != loading }
        assertEquals("wrong account or password", login.binding.messageText.text.toString())
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast())
        assertTrue(login.binding.loginButton.isClickable)
    }

    /**
     * The Google button opens Google's sign-in screen through the app's own (GoogleCallbackActivity); on a device
     * without Google's services that screen answers a failure, shown as a message; nobody is signed in.
     */
    @Test
    fun googleSignInWithoutGoogleServicesShowsTheFailure() {
        val login = openLoginSignedOut()
        ShadowToast.reset()
        touch(login.binding.thirdPartyIconImage)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(login.requireActivity()).nextStartedActivity
        assertEquals(GoogleCallbackActivity::class.java.name, started.component?.className)
        val callback = Robolectric.buildActivity(GoogleCallbackActivity::class.java, started).setup().get()
        val signIn = shadowOf(callback).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component?.className)
        val google = Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).setup().get()
        assertTrue(google.isFinishing)
        shadowOf(callback).receiveResult(signIn.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(login.getString(R.string.loginErrorMessage), ShadowToast.getTextOfLatestToast())
        assertTrue(callback.isFinishing)
        assertTrue(login.binding.loginButton.isClickable)
        assertNull(GlobalContext.get().get<AccountStore>().userInfo.value)
    }

    /** Makes an account, signs out and opens the login page with the account name typed in. */
    private fun openLoginSignedOut(): LoginFragment {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val account = GlobalContext.get().get<AccountStore>()
        val name = "zoe" + System.nanoTime() % 100_000_000
        runBlocking {
            account.register(name, "Tulip-2031", LoginType.CreateAccount).last()
            account.logout(true).last()
        }
        shadowOf(Looper.getMainLooper()).idle()
        LoginNavigator.navigateToLogin(host.childFragmentManager.primaryNavigationFragment!!, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        login.binding.accountInput.setText(name)
        return login
    }
}
