package com.talrotix.gpark.ui.share

import android.os.Looper
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.share.ShareRawData
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share sheet asks the backend for a game's share link and shares it with the game's parameters. */
@RunWith(RobolectricTestRunner::class)
class GlobalShareTest {

    @Test
    fun shareLinkComesFromTheBackend() {
        StartApp.launch()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val raw = ShareRawData("pgcDetail", pgcGame = ShareRawData.Game(id = "g42", isBannerHor = false), reqId = "r1")
        val vm = GlobalShareViewModel(GlobalShareState(emptyList(), emptyList(), raw, GlobalShareState.TYPE_LINK), GlobalContext.get().get())
        vm.requestShare("facebook")
        repeat(100) {
            if (withState(vm) { it.data is Success }) return@repeat
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        val url = withState(vm) { it.pendingData }!!.getUrl()
        assertTrue(url, url.contains("action=friendShare&shareId=") && url.endsWith("&gameId=g42&reqId=r1&lang=" + vm.getLanguage()))
    }
}
