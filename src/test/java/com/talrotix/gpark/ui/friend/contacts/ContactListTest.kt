package com.talrotix.gpark.ui.friend.contacts

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.DeepLinkRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.ui.im.conversation.IMConversationFragment
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.befriend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The contact list, opened as sharing to a friend opens it, lists the user's friends from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactListTest {

    @Test
    fun contactListShowsMyFriend() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val friendName = befriend("me" + System.nanoTime()).nickname
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        DeepLinkRouter.jumpToContacts(activity, host.childFragmentManager.primaryNavigationFragment!!, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as ContactListFragment
        repeat(100) { if (screen.adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf(friendName), screen.adapter.snapshot().map { it?.name })

        println("page: " + drawWindow(activity, "contacts"))

        // With nothing to share, a touch on the friend's row opens the conversation with them.
        touch(rowWith(screen.binding.recyclerView, friendName!!)!!)
        val chat = host.childFragmentManager.primaryNavigationFragment as IMConversationFragment
        assertEquals(friendName, chat.binding.titleText.text.toString())
    }
}
