package app.share2

import android.content.Intent
import android.net.Uri
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.share.ShareData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A system share of an image goes out as ACTION_SEND through the chooser, with the file as a FileProvider uri. */
@RunWith(RobolectricTestRunner::class)
class SystemShareTest {

    @Test
    fun systemShareStartsChooserWithTheImage() {
        val activity = StartApp.launch()
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val image = File(activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        ShareRouter.shareToPlatform(activity, ShareData("r1", "system", "singleImage", images = listOf(image.path)))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.talrotix.gpark.fileprovider/cache/shot.png", uri.toString())
    }
}
