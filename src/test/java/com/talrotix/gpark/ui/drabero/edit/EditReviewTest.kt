package com.talrotix.gpark.ui.drabero.edit

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.GameNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import java.time.Duration

/** A review written on the review editor (editDrabeRo), with the stars the player taps, is kept by the backend as the player's review of the game. */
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
        var kept: Pair<String?, String>? = null
        for (i in 0 until 60) {
            idle()
            kept = runBlocking { koin.get<GparkApi>().fetchMyReviews(uuid, gameId).last().data?.dataList?.firstOrNull()?.let { it.content to it.score } }
            if (kept != null) break
        }
        assertEquals(text to "3", kept)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }
}
