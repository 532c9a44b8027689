package com.talrotix.gpark.ui.outfit

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.navigation.NavigationHelper
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentUgcDesignEditBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.main.MainActivity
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
import java.net.URL

/**
 * OUTFIT-MINE: signed in, I open the edit page of my design (nav dest ugcDesignEdit, as
 * UgcDesignNavActions.toDesignEdit does), change its title and description and save; the backend
 * stand-in keeps the new texts and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcDesignEditTest {

    @Test
    fun editMyDesign() {
        val activity = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("design" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        assertTrue(account.isLogin())
        val feedId = "d" + System.nanoTime()
        Backend.put("""{"collection": "designs", "items": [{"feedId": "$feedId", "uuid": "${account.uuid}", "title": "old", "comment": "old text"}]}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment!!

        NavigationHelper.navigate(home, R.id.ugcDesignEdit, UgcDesignEditFragmentArgs(feedId, null, "old", "old text").asMavericksArgs())
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as UgcDesignEditFragment
        val binding = FragmentUgcDesignEditBinding.bind(page.requireView())
        assertEquals("old", binding.editText2.text.toString())
        binding.editText2.setText("Red coat")
        binding.editText1.setText("warm and bright")
        // The save button takes taps from half a second after boot (SystemClock.elapsedRealtime).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        println("page: " + drawWindow(activity, "ugc_design_edit"))
        touch(find(binding.root, activity.getString(R.string.word_ugc_design_edit_save))!!) // the save button (metaText)

        val end = System.currentTimeMillis() + 10_000
        var stored = ""
        while (System.currentTimeMillis() < end &&
            (host.navController.currentDestination?.id == R.id.ugcDesignEdit || !stored.contains("Red coat"))) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
            stored = URL("${Backend.baseUrl}__stub/get?collection=designs").readText()
        }
        assertTrue(stored, stored.contains("\"title\": \"Red coat\"") && stored.contains("\"comment\": \"warm and bright\""))
        assertEquals(R.id.main, host.navController.currentDestination?.id)
    }
}
