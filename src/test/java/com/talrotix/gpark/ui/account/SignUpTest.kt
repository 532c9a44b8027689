package com.talrotix.gpark.ui.account

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.LoginNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.ui.login.LoginFragment
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the login page's register link, the sign-up screen creates the account on the backend and signs in with it. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Test
    fun signUpScreenCreatesTheAccount() {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun top() = host.childFragmentManager.primaryNavigationFragment!!
        LoginNavigator.navigateToLogin(top(), "test")
        idle()
        (top() as LoginFragment).binding.registerText.performClick()
        idle()
        val screen = top() as SignUpFragment
        val name = "newbie" + System.nanoTime() % 100_000_000
        screen.binding.nameInput.setText(name)
        screen.binding.passwordInput.setText("secret123")
        screen.binding.primaryText.performClick()
        val account = GlobalContext.get().get<AccountStore>()
        repeat(100) { if (account.userInfo.value?.account != name) { idle(); Thread.sleep(50) } }
        assertEquals(name, account.userInfo.value?.account)
    }
}
