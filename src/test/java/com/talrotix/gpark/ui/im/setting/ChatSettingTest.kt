package com.talrotix.gpark.ui.im.setting

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat settings of a conversation, opened as the conversation opens them, show the other player's name from the backend. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingTest {

    @Test
    fun chatSettingsShowTheOtherPlayersName() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val (friend, name) = runBlocking {
            account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val user = account.getUserInfoFlow().value!!
            account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            user.uuid!! to user.nickname
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openChatSettingForResult(host.childFragmentManager.primaryNavigationFragment!!, friend)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as ChatSettingFragment
        repeat(100) { if (screen.binding.secondMetaText.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(name, screen.binding.secondMetaText.text.toString())
    }
}
