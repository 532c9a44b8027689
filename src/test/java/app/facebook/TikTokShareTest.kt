package app.facebook

import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mgs.launch.RoomActionLauncher
import com.bytedance.sdk.open.tiktok.share.ShareImpl
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.touch
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The recording's share sheet: the TikTok channel sends the recording to the installed TikTok app through its SDK. */
@RunWith(RobolectricTestRunner::class)
class TikTokShareTest {

    @Test
    fun tiktokChannelSendsTheRecordingToTikTok() {
        val activity = StartApp.launch()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.zhiliaoapp.musically" })
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val video = Uri.fromFile(File(activity.cacheDir, "rec" + System.nanoTime() + ".mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) })
        RoomActionLauncher.showShareDialog(video, "3411", "Lantern", "a lantern run", activity, activity.application) {}
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val list = root.findViewById<RecyclerView>(R.id.recyclerViewId)!!
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog lays its share rows out beside each other: TikTok's, the third, scrolled to, takes a real touch.
        list.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        val tiktok = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(activity.getString(R.string.dualComponentShareTitle), tiktok.findViewById<TextView>(R.id.recordingShareText)!!.text)
        touch(tiktok)
        var sent = shadowOf(activity).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
            sent = shadowOf(activity).nextStartedActivity
        }
        assertEquals("com.zhiliaoapp.musically", sent!!.component!!.packageName)
        assertEquals("com.ss.android.ugc.aweme.share.SystemShareActivity", sent.component!!.className)
        assertEquals(listOf(video.toString()), sent.getStringArrayListExtra(ShareImpl.KEY_VIDEO_PATHS))
        assertEquals("com.talrotix.gpark.function.share.TikTokEntryActivity", sent.getStringExtra(ShareImpl.KEY_CALLER_LOCAL_ENTRY))
    }
}
