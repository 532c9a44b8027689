package gametime

import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.connectEngineService
import app.protocol.ProtocolRegistry
import avatar.share.AvatarSaveShareDialog
import avatar.share.AvatarShareImageListItemType2
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.R
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.gameLifecycles
import app.navigation.UgcRouter
import com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity
import editor.args.FullScreenEditorActivityArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Bitmap
import android.provider.MediaStore
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import android.widget.CheckBox
import android.view.View
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.sentEvents
import com.talrotix.gpark.testing.touch
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The avatar game asks the app for its pictures' save/share sheet: the sheet opens over the avatar
 * editor, pairing the game's pictures with the backgrounds of the backend's TTai config 10093.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarSaveShareTest {

    @Test
    fun theAvatarGamesPicturesOpenItsSaveShareSheet() {
        awaitStartTasks()
        connectEngineService()
        awaitUntil { gameLifecycles().any { it is AvatarSaveShareLifecycle } } // bound after the proxy started; it hears the editor come up
        val background = upload("bg" + System.nanoTime() + ".png")
        Backend.put("""{"collection": "ttai", "values": {"10093": {"value": "[{\"url\": \"$background\", \"type\": 2}]"}}}""")
        // The avatar game runs in the avatar editor; the engine bridge's registry (the avatar game's)
        // has its save/share lifecycle hear the editor come up.
        val main = StartApp.launch()
        UgcRouter.openFullScreenEditor(main, FullScreenEditorActivityArgs(101))
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == FullScreenEditorActivity::class.java.name }
        val activity = Robolectric.buildActivity(FullScreenEditorActivity::class.java, intent).setup().get()

        // The game's message: show the sheet with its picture.
        val picture = upload("body" + System.nanoTime() + ".png")
        ProtocolRegistry.notifyListeners("ue.action.avatar.save.share.dialog.show", 12, """{"data": {"status": 0, "images": ["$picture"]}}""")
        val sheet = { activity.supportFragmentManager.findFragmentByTag(AvatarSaveShareDialog::class.java.name) as? AvatarSaveShareDialog }
        val carousel = { sheet()?.dialog?.findViewById<RecyclerView>(R.id.carousel) }
        awaitUntil { (carousel()?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(sheet()!!.dialog!!.isShowing)
        val item = (carousel()!!.adapter as EpoxyControllerAdapter).getModelAtPosition(0) as AvatarShareImageListItemType2
        assertEquals(picture to background, item.item.body.url to item.item.background.url)

        // The sheet shows its platforms; a tap on Save puts the composed picture in the gallery.
        println(drawWindow(sheet()!!.dialog!!, "avatar-share"))
        val platforms = sheet()!!.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The platforms lie whole in one row of the list's grid, each with its word.
        val cells = (0 until platforms.childCount).map { platforms.getChildAt(it) }
        assertEquals(4, cells.size)
        assertTrue(cells.all { it.top == cells[0].top && within(it, platforms) && listOf(R.id.icon, R.id.label).all { id -> within(it.findViewById<View>(id)!!, it) } })
        assertTrue(cells.zipWithNext().all { (a, b) -> a.right <= b.left })
        // The sheet's box keeps the reminder off for today.
        val noRemind = find(sheet()!!.dialog!!.window!!.decorView, activity.getString(R.string.word_avatar_share_no_remind_today)) as CheckBox
        touch(noRemind)
        assertTrue(noRemind.isChecked)
        ShadowToast.reset()
        touch(rowWith(platforms, activity.getString(R.string.share_pop_save))!!)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(activity.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
        // The save is reported as the avatar share's result: the save platform (code 4), succeeded.
        val sent = sentEvents("c_event_share_avatar_result") { e -> e.any { it.optInt("type") == 4 && it.optInt("result") == 1 } }
        assertTrue("$sent", sent.any { it.optInt("type") == 4 && it.optInt("result") == 1 })
    }

    /** Whether [view] lies whole inside [outer] on screen. */
    private fun within(view: View, outer: View): Boolean {
        val (a, b) = listOf(view, outer).map { v -> IntArray(2).also { v.getLocationInWindow(it) } }
        return view.width > 0 && a[0] >= b[0] && a[1] >= b[1] && a[0] + view.width <= b[0] + outer.width && a[1] + view.height <= b[1] + outer.height
    }

    /** A plain picture put on the backend's file store; its address. */
    private fun upload(name: String): String {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF607D8B.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val c = URL(Backend.baseUrl + "upload/" + name).openConnection() as HttpURLConnection
        c.requestMethod = "PUT"; c.doOutput = true
        c.outputStream.use { it.write(png.toByteArray()) }
        c.inputStream.use { it.readBytes() }
        return Backend.baseUrl + "files/" + name
    }
}
