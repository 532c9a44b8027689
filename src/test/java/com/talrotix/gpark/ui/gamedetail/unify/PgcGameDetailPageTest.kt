package com.talrotix.gpark.ui.gamedetail.unify

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.GameDetailRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** GAME-DETAIL page: GameDetailRouter (as the gameDetail deep link opens it) shows the PGC game the backend holds. */
@RunWith(RobolectricTestRunner::class)
class PgcGameDetailPageTest {

    private fun put(json: String) {
        val c = URL(Backend.baseUrl + "__stub/put").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }

    @Test
    fun theGameDetailPageShowsTheGame() {
        put("""{"collection": "games", "items": [{"id": "pgc-31", "name": "Harbor Dash", "author": "u-lee",
            "authorName": "Lee", "description": "Race the docks", "packageName": "pkg.harbor"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        // The page takes the detail only while the device reports a network.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        GameDetailRouter.openGameDetail(host.childFragmentManager.primaryNavigationFragment!!, "pgc-31", ResIdBean.create(), "pkg.harbor")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as PgcGameDetailFragment
        repeat(200) { if (screen.binding.fifthMetaTextView.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Harbor Dash", screen.binding.fifthMetaTextView.text.toString())
        assertEquals("Lee", screen.binding.secondMetaTextView.text.toString())
    }
}
