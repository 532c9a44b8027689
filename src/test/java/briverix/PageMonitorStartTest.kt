package briverix

import com.talrotix.gpark.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The startup's briveRix task registers the monitored pages, each with its own settings. */
@RunWith(RobolectricTestRunner::class)
class PageMonitorStartTest {

    @Test
    fun startupRegistersThePages() {
        StartApp.launch()
        assertEquals("MainFragment", BriveRix.findPage("MainFragment")!!.pageName)
        assertTrue(BriveRix.findPage("PostDetailFragment")!!.needApi)
    }
}
