package app.web.bridge

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cache.local.AppDataStore
import app.webview.FileChooserChromeClient
import com.talrotix.gpark.StartApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A web page keeps a value through the JS bridge's exec entry and reads it back; the value lands in the app's store. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = WebView(requireContext())
    }

    @Test
    fun pageSavesAndReadsAString() {
        val activity = StartApp.launch() as FragmentActivity
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val bridge = JsBridgeApi::class.java.getDeclaredConstructor(JsBridgePage::class.java)
            .newInstance(JsBridgePage(page, page.view as WebView))

        assertEquals(200, JSONObject(bridge.exec("""{"method":"saveString","param":["score","42"]}""")).getInt("code"))
        assertEquals("42", GlobalContext.get().get<AppDataStore>().getGameListStore().getString("web_js_score"))
        assertEquals("42", JSONObject(bridge.exec("""{"method":"getString","param":["score"]}""")).getString("data"))
        assertEquals(400, JSONObject(bridge.exec("""{"method":"getString","param":[]}""")).getInt("code"))
        assertEquals(404, JSONObject(bridge.exec("""{"method":"nope"}""")).getInt("code"))
    }

    @Test
    fun pageSavesAnImageToTheLocalFolder() {
        val activity = StartApp.launch() as FragmentActivity
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val bridge = JsBridgeApi::class.java.getDeclaredConstructor(JsBridgePage::class.java)
            .newInstance(JsBridgePage(page, page.view as WebView))
        val image = File.createTempFile("web", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, System.nanoTime().toByte())) }

        val result = JSONObject(bridge.exec("""{"method":"saveImageToLocal","param":["${image.toURI()}"]}"""))
        assertEquals(200, result.getInt("code"))
        val saved = File(result.getString("data"))
        repeat(100) { if (!saved.exists() || saved.length() < 4) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(image.readBytes().toList(), saved.readBytes().toList())
    }

    @Test
    fun pageHearsOfADismissedFilePicker() {
        val activity = StartApp.launch() as FragmentActivity
        val page = Page()
        val chooser = FileChooserChromeClient(page)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val answers = mutableListOf<Array<Uri>?>()
        chooser.onShowFileChooser(page.view as WebView, { answers += it }, null)
        // The user backs out of the picker without choosing an image.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(null), answers)
    }
}
