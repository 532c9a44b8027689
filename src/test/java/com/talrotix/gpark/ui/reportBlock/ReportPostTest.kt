package com.talrotix.gpark.ui.reportBlock

import android.os.Looper
import app.navigation.ReportNavigator
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.main.MainActivity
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
import report.ReasonAdapter
import java.net.URL
import java.time.Duration

/** A post reported from the report sheet (a reason chosen, submitted) reaches the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportPostTest {

    @Test
    fun reportOfAPostReachesTheBackend() {
        val main = StartApp.launch() as MainActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val postId = "p" + System.nanoTime()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment!!
        ReportNavigator.openReportPage(home, postId, ReportType.Post, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = main.navHostFragment.childFragmentManager.fragments.filterIsInstance<ReportReasonDialog>().single()
        val adapter = sheet.binding.recyclerView.adapter as ReasonAdapter
        assertTrue(adapter.data.isNotEmpty())
        adapter.getOnItemClickListener()!!.onItemClick(adapter, sheet.binding.recyclerView, 0)
        shadowOf(Looper.getMainLooper()).idle()
        println("sheet: " + drawWindow(sheet.requireDialog(), "report_reason"))
        touch(find(sheet.binding.root, "Report")!!)

        val end = System.currentTimeMillis() + 10_000
        var stored = ""
        while (System.currentTimeMillis() < end && !stored.contains(postId)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            stored = URL("${Backend.baseUrl}__stub/get?collection=reports").readText()
        }
        assertTrue(stored, stored.contains("\"reportedId\": \"$postId\"") && stored.contains("\"reportType\": \"post\""))
    }
}
