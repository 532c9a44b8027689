package com.talrotix.gpark.ui.kol.creator.label

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.KolLabelNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.testing.Backend
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.sentEvents
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.scrollOn
import com.talrotix.gpark.testing.showsExactly

/** KOL-DISCOVER: the creators-by-label page shows its labels and lists a creator the backend holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelKolCreatorTest {

    @Test
    fun labelsAndACreatorAreShown() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("star" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val me = account.getUserInfoFlow().value!!
        Backend.put("""{"collection": "games", "items": [{"id": "ugc-star", "name": "Star Run", "ugc": true, "author": "${me.uuid}"}]}""")

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val labels = listOf(KolCreatorLabel(1, "Builders", null, false), KolCreatorLabel(2, "Racers", null, false))
        KolLabelNavigator.openKolCreatorLabels(host.childFragmentManager.primaryNavigationFragment!!, labels)
        val name = me.nickname!!
        var page: View? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            page = (host.childFragmentManager.primaryNavigationFragment as? LabelKolCreatorFragment)?.view
            if (page != null && showsExactly(page, name)) break
            page?.let { scrollOn(it) }
        }
        println(drawWindow(activity, "kol_label_creators"))
        assertTrue("the page does not list \"$name\"", showsExactly(page!!, name))
        assertTrue("the page does not show its labels", showsExactly(page, "Builders") && showsExactly(page, "Racers"))
    }

    /** Each creator the page lists reports its showing, with the creator's id. */
    @Test
    fun eachListedCreatorReportsItsShowing() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val creators = List(2) {
            runBlocking { account.register("shown$it" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
            val me = account.getUserInfoFlow().value!!
            Backend.put("""{"collection": "games", "items": [{"id": "ugc-shown$it", "name": "Shown $it", "ugc": true, "author": "${me.uuid}"}]}""")
            me.uuid!! to me.nickname!!
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        KolLabelNavigator.openKolCreatorLabels(host.childFragmentManager.primaryNavigationFragment!!, listOf(KolCreatorLabel(1, "Builders", null, false)))
        val seen = mutableSetOf<String>()
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val page = (host.childFragmentManager.primaryNavigationFragment as? LabelKolCreatorFragment)?.view ?: continue
            creators.filter { showsExactly(page, it.second) }.forEach { seen += it.first }
            if (seen.size == creators.size) break
            scrollOn(page)
        }
        val sent = sentEvents("event_star_creator_show") { e -> creators.all { c -> e.any { it.optString("userid") == c.first } } }
        creators.forEach { c -> assertTrue("$creators, seen $seen: $sent", sent.any { it.optString("userid") == c.first }) }
    }
}
