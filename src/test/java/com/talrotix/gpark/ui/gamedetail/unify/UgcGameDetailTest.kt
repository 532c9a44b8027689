package com.talrotix.gpark.ui.gamedetail.unify

import android.os.Looper
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * UGC-DETAIL: the UGC game's detail (its view model, as the detail page builds it) shows the game
 * the backend stand-in holds: name, author, likes, shares, and the operation cards placed on it.
 */
@RunWith(RobolectricTestRunner::class)
class UgcGameDetailTest {

    @Test
    fun aUgcGamesDetailComesFromTheBackend() {
        Backend.put("""{"collection": "games", "items": [{"id": "ugc-7", "name": "Sky Maze", "ugc": true, "author": "u-mia",
            "authorName": "Mia", "description": "Jump to the top", "shareCount": 3}]}""")
        Backend.put("""{"collection": "operations", "items": [{"id": "op-1", "biz": "game_detail", "bizId": "ugc-7",
            "title": "Maze week", "content": "https://example.org/maze", "contentType": "url"}]}""")
        val activity = StartApp.launch()
        val koin = GlobalContext.get()
        val args = UgcGameDetailFragmentArgs("ugc-7", "", ResIdBean.create(), null, null, "test")
        val vm = UgcGameDetailViewModel(UgcGameDetailState(args), activity.application, koin.get(), koin.get())

        val end = System.currentTimeMillis() + 10_000
        while (withState(vm) { it.detail !is Success || it.operationList !is Success } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        withState(vm) { s ->
            val detail = s.detail() ?: throw AssertionError("no detail: ${s.detail}")
            assertEquals("Sky Maze", detail.ugcGameName)
            assertEquals("Mia", vm.getUserName())
            assertEquals(3L, s.shareCount)
            assertEquals(listOf("Maze week"), s.operationList()?.map { it.title })
        }
    }
}
