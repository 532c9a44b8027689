package com.talrotix.gpark.ui.feedback

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.FeedbackNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** FEEDBACK: the feedback page, opened as FeedbackNavigator opens it, shows the options of the asked type from the backend's config and sends the chosen one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest {

    @Test
    fun theAskedTypesOptionsAreShown() {
        val tag = "t" + System.nanoTime()
        Backend.put("""{"collection": "feedbackConfig", "items": [
            {"id": "a-$tag", "originCode": "bug-$tag", "feedbackTxtNotNull": false, "ifShowTextBox": true, "optionNotNull": false, "chooseWay": 0,
             "optionConfigList": [{"id": "o1-$tag", "desc": "Crash $tag"}]},
            {"id": "b-$tag", "originCode": "idea-$tag", "feedbackTxtNotNull": false, "ifShowTextBox": true, "optionNotNull": false, "chooseWay": 1,
             "optionConfigList": [{"id": "o2-$tag", "desc": "More maps $tag"}]}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        FeedbackNavigator.openFeedback(host.childFragmentManager.primaryNavigationFragment!!, defaultType = "idea-$tag")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as FeedbackFragment
        val options = screen.binding.epoxyListTwo
        repeat(100) { if (options.childCount == 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        val option = rowWith(options, "More maps $tag")!!
        assertEquals("More maps $tag", option.findViewById<TextView>(R.id.optionText)?.text?.toString())
        assertNotNull(rowWith(screen.binding.epoxyListOne, "idea-$tag")) // the types go down the page, the asked one among them
        println("page: " + drawWindow(activity, "feedback"))

        // Picking the option and sending stores it, with the written text, on the backend and closes the page.
        touch(option)
        screen.binding.editText.setText("Please $tag")
        touch(find(screen.binding.root, "Send")!!)
        repeat(100) { if (host.childFragmentManager.primaryNavigationFragment === screen) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        val sent = URL(Backend.baseUrl + "__stub/get?collection=feedback").readText()
        assertTrue(sent, sent.contains("\"o2-$tag\"") && sent.contains("Please $tag") && sent.contains("\"SETTING\""))
        assertTrue(host.childFragmentManager.primaryNavigationFragment !== screen)
    }
}
