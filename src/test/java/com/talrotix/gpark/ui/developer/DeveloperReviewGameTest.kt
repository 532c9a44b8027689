package com.talrotix.gpark.ui.developer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.PreviewNavActions
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** DEV-TOOLS: a creator's preview token opens the review-game page, which shows the game under review and its versions. */
@RunWith(RobolectricTestRunner::class)
class DeveloperReviewGameTest {

    @Test
    fun previewTokenShowsTheGameAndItsVersions() {
        val token = "tok" + System.nanoTime()
        val game = """{"code": "g-$token", "name": "Maze Run", "packageName": "pkg.maze", "icon": "", "description": "",
            "images": [], "versionList": [{"viewerId": "v1", "id": "1", "version": "1.0.3", "status": 1, "statusDesc": null,
            "upgradeDescription": "New maze", "createTime": "", "type": 4}]}"""
        Backend.put("""{"collection": "config", "values": {"previewer": {"$token": $game}}}""")

        val activity = StartApp.launch() as FragmentActivity
        awaitStartTasks()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        PreviewNavActions.openPreview(host.childFragmentManager.primaryNavigationFragment!!, token, "1")
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as DeveloperReviewGameFragment
        repeat(100) {
            if ((page.binding.recyclerView.adapter?.itemCount ?: 0) == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
            }
        }
        assertEquals("Maze Run", page.binding.textView2.text.toString())
        assertEquals("PackageName: pkg.maze", page.binding.textView3.text.toString())
        assertEquals(1, page.adapter.itemCount)
        assertEquals("1.0.3", page.adapter.getItem(0).version)
    }
}
