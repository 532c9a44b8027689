package app.account

import android.os.Looper
import app.data.base.LoginResult
import app.startup.dsl.tasks
import app.startup3.attachContextTask
import app.startup3.onCreateTask
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.user.ValueCheckedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A visitor binds an account name and password on the bind screen's view model, then signs in with them. */
@RunWith(RobolectricTestRunner::class)
class AccountBindTest {

    @Test
    fun visitorBindsAnAccountAndSignsInWithIt() {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { (attachContextTask.tasks() + onCreateTask.tasks()).first { it.name == "koin" }.await() }
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        assertTrue(runBlocking { account.loginAccount(LoginType.Unknown).last() } is LoginResult.Success)

        val vm = koin.get<AccountAndPasswordBindViewModel>()
        val results = mutableListOf<ValueCheckedResult>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { vm.resultFlow.collect { results += it } }
        val name = "bound" + System.nanoTime() % 100_000_000
        vm.bindAccountAndPassword(name, "secret12", LoginType.BindAccount)
        repeat(100) { if (results.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        collecting.cancel()
        assertTrue(results.single().isValid)
        assertEquals(name, account.userInfo.value?.account)

        runBlocking { account.logout(true).last() }
        val again = runBlocking { account.loginByAccount(name, "secret12", LoginType.ExistAccount).last() }
        assertTrue("$again", again is LoginResult.Success)
    }
}
