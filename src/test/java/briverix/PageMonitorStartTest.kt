package briverix

import android.content.Intent
import android.net.Uri
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.sentEvents
import com.talrotix.gpark.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The startup's briveRix task registers the monitored pages, each with its own settings, and a monitored page reports its timings. */
@RunWith(RobolectricTestRunner::class)
class PageMonitorStartTest {

    @Test
    fun startupRegistersThePages() {
        StartApp.launch()
        assertEquals("MainFragment", BriveRix.findPage("MainFragment")!!.pageName)
        assertTrue(BriveRix.findPage("PostDetailFragment")!!.needApi)
    }

    /** A monitored page, here the message center a link opens, reports its start timings under the page startup monitor event. */
    @Test
    fun aMonitoredPageReportsItsStartTimings() {
        awaitStartTasks()
        StartApp.launch()
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setData(Uri.parse("gpark://gpark.fun/?action=groupNotification"))).setup()
        val sent = sentEvents("event_page_startup_monitor") { e -> e.any { it.optString("page_class_name") == "ConversationListFragment" } }
        assertTrue("$sent", sent.any { it.optString("page_class_name") == "ConversationListFragment" && it.has("view_time") })
    }
}
