package com.talrotix.gpark.ui.plot

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.data.model.plot.PlotTemplateCollection
import com.talrotix.gpark.data.model.plot.PlotTitle
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.touch
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * PLOT-MOMENTS: the moments link opens the story-template list, grouped as the backend holds it; with none, its
 * message lies over the list only, and the back arrow leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlotListTest {

    private fun template(id: Int, name: String) = """{"gameId": "g-plot", "extraConfig": "", "materialUrl": "",
        "templateName": "$name", "templateId": $id, "templateType": 1, "useCount": 4}"""

    @Test
    fun momentsLinkShowsTheTemplates() {
        awaitStartTasks()
        StartApp.launch()
        val link = Uri.parse("gpark://gpark.fun/?action=moments&categoryId=7")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)
        val none = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        fun empty() = none.navHostFragment.childFragmentManager.primaryNavigationFragment as? PlotListFragment
        idleUntil { empty()?.binding?.loadingView?.textView?.text?.toString() == none.getString(R.string.empty_plot) }
        println("== plot list: ${drawWindow(none, "plot-list-empty")}")
        assertTrue(empty()!!.binding.loadingView.isShown)
        touch(empty()!!.binding.titleBar.backView)
        idleUntil { empty() == null }
        assertNull(empty())

        Backend.put("""{"collection": "plots", "items": [
            {"id": 1, "pname": "forest", "picon": "", "pstyle": 0, "socialPlotTemplateDTOList": [${template(11, "Camp")}, ${template(12, "Hike")}]},
            {"id": 2, "pname": "Party", "picon": "", "pstyle": 2, "socialPlotTemplateDTOList": [${template(21, "Dance")}]}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var items: List<Any> = emptyList()
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val shown = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? PlotListFragment
            items = (shown?.binding?.plotRecyclerView?.adapter as? app.plot.PlotTypeAdapter)?.currentList ?: emptyList()
            if (items.isNotEmpty()) break
        }
        val shown = items.map {
            when (it) {
                is PlotTitle -> "title:" + it.name
                is PlotTemplateCollection -> "row:" + it.dataList.joinToString(",") { t -> t.templateName }
                is PlotTemplate -> "cell:" + it.templateName
                else -> it.toString()
            }
        }
        assertEquals(listOf("title:forest", "row:Camp,Hike", "title:Party", "cell:Dance"), shown)
        println("== plot list: ${drawWindow(main, "plot-list")}")
    }

    /** The story recording's loading cover, closed while its bar still runs, fills up and goes without a crash. */
    @Test
    fun theRecordingCoverClosesWhileItsBarRuns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cover = app.plot.PlotRecordLoadingView(activity)
        cover.showLoading(5_000, "")
        val closing = MainScope().async { cover.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(closing.isCompleted)
        assertNull(closing.getCompletionExceptionOrNull())
    }
}
