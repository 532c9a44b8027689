package com.talrotix.gpark.ui.editor.create

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.editor.create.EditorCreateV2MineFragment
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentEditorCreateV2Binding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * UGC-CREATE: the editorCreate link goes through UgcRouter.openUgcBuild to the create page; its
 * template tab shows the hot formworks and its mine tab my cloud projects, both from the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditorCreateTest {

    private fun put(json: String) {
        val c = URL(Backend.baseUrl + "__stub/put").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            if (done()) return
        }
    }

    @Test
    fun theCreatePageShowsTemplatesAndMyCreations() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("edc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        put("""{"collection": "config", "values": {"formworks": [{"formworkCode": "fw$n", "title": "Obby $n",
            "gameList": [{"id": 7, "ugcGameName": "Tower $n", "userName": "maker"}]}]}}""")
        put("""{"collection": "projects", "items": [{"id": $n, "key": "p$n", "projectId": "p$n", "projectName": "My castle $n",
            "uid": "${account.uuid}", "updateTime": 1000}]}""")

        val link = Uri.parse("gpark://gpark.fun/?action=editorCreate")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var page: EditorCreateV2Fragment? = null
        idleUntil {
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment
            page?.childFragmentManager?.fragments?.filterIsInstance<EditorCreateV2FormworkFragment>()?.firstOrNull()
                ?.view?.let { "Obby $n" in texts(it) } == true
        }
        val shown = page ?: throw AssertionError("the create page did not open")
        val template = shown.childFragmentManager.fragments.filterIsInstance<EditorCreateV2FormworkFragment>().single()
        assertTrue(texts(template.requireView()).toString(), "Obby $n" in texts(template.requireView()))

        val binding = FragmentEditorCreateV2Binding.bind(shown.requireView())
        assertEquals(2, binding.tabLayout.tabCount)
        binding.tabLayout.getTabAt(1)!!.select()
        var mine: EditorCreateV2MineFragment? = null
        idleUntil {
            mine = shown.childFragmentManager.fragments.filterIsInstance<EditorCreateV2MineFragment>().firstOrNull()
            mine?.view?.let { "My castle $n" in texts(it) } == true
        }
        val mineView = (mine ?: throw AssertionError("the mine tab did not open")).requireView()
        assertTrue(texts(mineView).toString(), "My castle $n" in texts(mineView))
    }
}
