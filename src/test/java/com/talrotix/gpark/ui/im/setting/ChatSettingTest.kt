package com.talrotix.gpark.ui.im.setting

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.ChatSettingNavigator
import com.ly123.tes.mgs.quavonia.IResultListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.talrotix.gpark.ui.friend.contacts.ContactListFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.befriend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.list
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.ui.im.conversation.IMConversationFragment
import com.talrotix.gpark.ui.main.MainActivity
import app.dialogmanager.SimpleListDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The chat settings of a conversation, opened as the conversation opens them, show the other player's name from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        println("page: " + drawWindow(activity, "chat_settings"))
    }

    /** Share in the chat settings opens the contact list with the player's card; picking a friend sends the card to them through the IM. */
    @Test
    fun sharingTheCardSendsItToTheFriendPicked() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val (card, cardName) = runBlocking {
            account.register("card" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            account.getUserInfoFlow().value!!.let { it.uuid!! to it.nickname }
        }
        val pal = befriend("me" + System.nanoTime())
        val friend = pal.uuid!!
        awaitUntil { V2TIMManager.getInstance().loginUser == account.uuid } // the IM signs in again after the sign-in, in the background
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openChatSettingForResult(host.childFragmentManager.primaryNavigationFragment!!, card)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as ChatSettingFragment
        repeat(100) { if (screen.binding.secondMetaText.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard's interval
        screen.binding.fifthPreferenceItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contacts = host.childFragmentManager.primaryNavigationFragment as ContactListFragment
        repeat(100) { if (contacts.adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        println("page: " + drawWindow(activity, "share_card_contacts"))
        touch(rowWith(contacts.binding.recyclerView, pal.nickname!!)!!)

        var sent: List<Message>? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            QuavoNia.getHistoryMessages(friend, Conversation.ConversationType.PRIVATE, "", 0, object : IResultListener {
                override fun onSuccess(messages: List<Message>?) { sent = messages }
                override fun onError(msg: String?) = Unit
            })
            if (sent?.firstOrNull()?.content is ProfileCardMessage) break
        }
        assertEquals(cardName, (sent?.firstOrNull()?.content as? ProfileCardMessage)?.getProfileCardInfo()?.nickname)
    }

    /**
     * The conversation's more icon opens its chat settings; a remark set there becomes the conversation's title, and
     * deleting the friend there closes the conversation and ends the friendship on the backend.
     */
    @Test
    fun theConversationAppliesARemarkAndAFriendDeletedInItsSettings() {
        awaitStartTasks()
        StartApp.launch()
        val api = GlobalContext.get().get<GparkApi>()
        val friend = befriend("me" + System.nanoTime()).uuid!!
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val link = Uri.parse("gpark://gpark.fun/?action=conversation&otherUid=$friend&otherUserName=pal")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        fun top() = main.navHostFragment.childFragmentManager.primaryNavigationFragment
        fun openSettings(): ChatSettingFragment {
            awaitUntil { (top() as? IMConversationFragment)?.view != null }
            touch((top() as IMConversationFragment).binding.moreIcon)
            awaitUntil { (top() as? ChatSettingFragment)?.binding?.secondMetaText?.text?.isNotEmpty() == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard's interval
            return top() as ChatSettingFragment
        }

        openSettings().binding.fourthPreferenceItem.performClick()
        awaitUntil { (top() as? RemarkAlertFragment)?.view != null }
        val remark = "pal " + System.nanoTime() % 1000
        (top() as RemarkAlertFragment).binding.editText.setText(remark)
        touch(find((top() as RemarkAlertFragment).requireView(), main.getString(R.string.word_remark_alert_save))!!) // the save button
        awaitUntil { top() is ChatSettingFragment }
        main.onBackPressedDispatcher.onBackPressed()
        awaitUntil { (top() as? IMConversationFragment)?.binding?.titleText?.text?.toString() == remark }
        assertEquals(remark, (top() as IMConversationFragment).binding.titleText.text.toString())

        val settings = openSettings()
        settings.binding.secondPreferenceItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.childFragmentManager.fragments.filterIsInstance<SimpleListDialog>().single()
        println("page: " + drawWindow(dialog.requireDialog(), "delete_friend_dialog"))
        val delete = rowWith(list(dialog.requireView())!!, settings.getString(com.talrotix.gpark.R.string.option_delete_friend))!!
        val label = delete.findViewById<TextView>(R.id.tv_button)!! // its words stand out from its background
        assertTrue(ColorUtils.calculateContrast(label.currentTextColor, (label.background as GradientDrawable).color!!.defaultColor) >= 3.0)
        touch(delete)
        awaitUntil { top() !is ChatSettingFragment && top() !is IMConversationFragment }
        assertFalse(top() is IMConversationFragment)
        assertFalse(runBlocking { api.fetchFriendInfo(friend).data!!.isFriend })
    }
}
