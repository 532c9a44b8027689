package com.talrotix.gpark.ui.kol.game

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.touch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.scrollOn
import com.talrotix.gpark.testing.showsExactly

/**
 * KOL-DISCOVER: the recommended creators' games page lists a UGC game the backend holds; with none, its message
 * lies over the list only, and the back arrow leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KolMoreUgcTest {

    @Test
    fun recommendedUgcGameIsListed() {
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("ugc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment as? KolMoreUgcFragment
        KolLabelNavigator.openRecommendedUgc(host.childFragmentManager.primaryNavigationFragment!!)
        idleUntil { shown()?.binding?.loadingView?.retryView?.isShown == true }
        println("== more UGC: ${drawWindow(activity, "kol-more-ugc-empty")}")
        assertTrue(shown()!!.binding.loadingView.isShown)
        val bar = shown()!!.binding.titleBar
        assertTrue("the title runs over the back arrow", bar.titleView.left >= bar.backView.right)
        touch(shown()!!.binding.titleBar.backView)
        idleUntil { shown() == null }
        assertNull(shown())

        Backend.put("""{"collection": "games", "items": [{"id": "ugc-more", "name": "Lava Climb", "ugc": true, "author": "u-kai"}]}""")
        KolLabelNavigator.openRecommendedUgc(host.childFragmentManager.primaryNavigationFragment!!)
        var page: View? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            page = (host.childFragmentManager.primaryNavigationFragment as? KolMoreUgcFragment)?.view
            if (page != null && showsExactly(page, "Lava Climb")) break
            page?.let { scrollOn(it) }
        }
        assertTrue("the page does not list the game: " + texts(page!!), showsExactly(page, "Lava Climb"))
        println("== more UGC: ${drawWindow(activity, "kol-more-ugc")}")
    }

    private fun texts(view: View): String = when (view) {
        is TextView -> "[" + view.text + "]"
        is ViewGroup -> view.javaClass.simpleName + "(" + (0 until view.childCount).joinToString(",") { texts(view.getChildAt(it)) } + ")"
        else -> view.javaClass.simpleName
    }
}
