package com.talrotix.gpark.ui.drabero.edit

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.GameDetailRouter
import app.navigation.GameNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.ui.gamedetail.unify.PgcGameDetailFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import java.time.Duration

/** A review written on the review editor (editDrabeRo), with the stars the player taps, is kept by the backend as the player's review of the game; edited there, it keeps its id (and its stars when only the words change) and shows its new words on the game page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditReviewTest {

    @Test
    fun writtenReviewReachesTheBackend() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        runBlocking { account.register("critic" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val uuid = account.uuid
        val gameId = "game" + System.nanoTime()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        GameNavigator.openGame(host.childFragmentManager.primaryNavigationFragment!!, gameId, false, null, 500, null, 4)
        idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as EditDrabeRoFragment
        val text = "a fine game " + System.nanoTime()
        screen.binding.editText.setText(text)
        println("== edit review: ${drawWindow(activity, "edit_review")}")
        // The stars show on the page: a tap on the middle one rates the game 3 (the editor opened at 4).
        touch(screen.binding.ratingView)
        screen.binding.button.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment !is EditDrabeRoFragment } // kept, the editor closes
        fun mine() = runBlocking { koin.get<GparkApi>().fetchMyReviews(uuid, gameId).last().data?.dataList?.firstOrNull() }
        val kept = mine()!!
        assertEquals(text to "3", kept.content to kept.score)

        // Opened on the player's review as the review prompt (DrabeRoDialog) opens it, new words and four stars update that review.
        GameNavigator.openGame(host.childFragmentManager.primaryNavigationFragment!!, gameId, true, null, 0L, "")
        idle()
        val edit = host.childFragmentManager.primaryNavigationFragment as EditDrabeRoFragment
        idleUntil { edit.binding.editText.text.toString() == text }
        val newText = "better after the patch " + System.nanoTime()
        edit.binding.editText.setText(newText)
        touch(edit.binding.ratingView, 0.7f)
        edit.binding.button.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment !is EditDrabeRoFragment }
        assertEquals(listOf(kept.commentId, newText, "4"), mine()!!.let { listOf(it.commentId, it.content, it.score) })
        // Opened so again, new words alone keep the review's four stars.
        GameNavigator.openGame(host.childFragmentManager.primaryNavigationFragment!!, gameId, true, null, 0L, "")
        idle()
        val again = host.childFragmentManager.primaryNavigationFragment as EditDrabeRoFragment
        idleUntil { again.binding.editText.text.toString() == newText }
        again.binding.editText.setText("$newText, still")
        again.binding.button.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment !is EditDrabeRoFragment }
        assertEquals(listOf("$newText, still", "4"), mine()!!.let { listOf(it.content, it.score) })
        // The game page (it loads its reviews once it has the game, with a network) lists the review with its new words.
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        Backend.put("""{"collection": "games", "items": [{"id": "$gameId", "name": "Harbor Dash", "packageName": "pkg.$gameId"}]}""")
        GameDetailRouter.openGameDetail(host.childFragmentManager.primaryNavigationFragment!!, gameId, ResIdBean.create(), "pkg.$gameId")
        idle()
        val game = host.childFragmentManager.primaryNavigationFragment as PgcGameDetailFragment
        idleUntil { rowWith(game.binding.firstRecyclerView, "$newText, still") != null }
        assertTrue(rowWith(game.binding.firstRecyclerView, "$newText, still") != null)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }
}
