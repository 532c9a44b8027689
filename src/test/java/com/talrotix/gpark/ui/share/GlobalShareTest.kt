package com.talrotix.gpark.ui.share

import android.content.ClipboardManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import java.util.Locale
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import share.GlobalShareDialog

/** The share sheet's Share link tile asks the backend for a game's share link and copies it, with the game's parameters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlobalShareTest {

    @Test
    fun shareLinkComesFromTheBackend() {
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val raw = ShareRawData("pgcDetail", pgcGame = ShareRawData.Game(id = "g42", isBannerHor = false), reqId = "r1")
        val page = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        GlobalShareDialog.show(page.childFragmentManager, raw)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<GlobalShareDialog>().single()
        println("page: " + drawWindow(sheet.requireDialog(), "global_share"))

        val tile = rowWith(sheet.binding.rv, activity.getString(R.string.share_link))!!
        assertTrue("the tile shows whole", tile.bottom <= sheet.binding.rv.height)
        touch(tile)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        awaitUntil { clipboard.primaryClip != null }
        val url = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(url, url.contains("action=friendShare&shareId=") && url.endsWith("&gameId=g42&reqId=r1&lang=" + Locale.getDefault().language))
    }
}
