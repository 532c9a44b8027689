package com.talrotix.gpark.ui.kol.creator.type

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.KolLabelNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.scrollOn
import com.talrotix.gpark.testing.showsExactly

/** KOL-DISCOVER: the creators page (KOL home) lists a creator of a UGC game the backend holds. */
@RunWith(RobolectricTestRunner::class)
class KolHomeTest {

    @Test
    fun creatorOfAUgcGameIsListed() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("kol" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val me = account.getUserInfoFlow().value!!
        Backend.put("""{"collection": "games", "items": [{"id": "ugc-kol", "name": "Kol Run", "ugc": true, "author": "${me.uuid}"}]}""")

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        KolLabelNavigator.openKolHome(host.childFragmentManager.primaryNavigationFragment!!)
        val name = me.nickname!!
        var page: View? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val parent = host.childFragmentManager.primaryNavigationFragment as? TypeKoCreatorParentFragment
            // The creators the player does not follow yet are on the discoveries tab.
            parent?.binding?.tabLayout?.getTabAt(1)?.takeIf { !it.isSelected }?.select()
            page = parent?.view
            if (page != null && showsExactly(page, name)) break
            page?.let { scrollOn(it) }
        }
        assertTrue("the creators page does not list \"$name\"", showsExactly(page!!, name))
    }
}
