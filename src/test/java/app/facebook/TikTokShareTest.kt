package app.facebook

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mgs.launch.RoomActionLauncher
import com.airbnb.mvrx.Mavericks
import com.bytedance.sdk.open.tiktok.share.ShareImpl
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.post.v2.PublishPostFragment
import com.talrotix.gpark.ui.post.v2.PublishPostFragmentArgs
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.uncaughtExceptions
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The recording's share sheet: the TikTok channel sends the recording to the installed TikTok app through its SDK; the post row opens the publish page. */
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

    /** The post row (the first, no app behind it) opens the publish page through the app's link, with the recording as the post's video. */
    @Test
    fun postRowOpensThePublishPageWithTheRecording() {
        val screen = StartApp.launchScreen()
        val activity = screen.get() as MainActivity
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val video = Uri.fromFile(File(activity.cacheDir, "rec" + System.nanoTime() + ".mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) })
        RoomActionLauncher.showShareDialog(video, "3411", "Lantern", "a lantern run", activity, activity.application) {}
        val list = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<RecyclerView>(R.id.recyclerViewId)!!
        shadowOf(Looper.getMainLooper()).idle()
        val crashes = uncaughtExceptions()
        // The row waits up to a second for the publisher's answer, then sends its link to the main screen on a worker thread.
        touch(list.findViewHolderForAdapterPosition(0)!!.itemView)
        var link: Intent? = null
        awaitUntil { link = link ?: shadowOf(activity).nextStartedActivity; link != null || crashes.isNotEmpty() }
        assertEquals(listOf<Throwable>(), crashes.toList())
        screen.newIntent(link)
        // The post rules come first; their agree button goes on to the publish page.
        val agree = { find(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.word_post_rule_agree))?.takeIf { it.isShown } }
        awaitUntil { agree() != null || crashes.isNotEmpty() }
        touch(agree()!!)
        awaitUntil { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is PublishPostFragment }
        assertEquals(listOf<Throwable>(), crashes.toList())
        val args = activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireArguments().getParcelable<PublishPostFragmentArgs>(Mavericks.KEY_ARG)!!
        val media = args.medias!!.single()
        assertTrue(media.isVideo)
        assertEquals(video.path, media.localPath)
        assertEquals(false, args.extra.get("isLink"))
    }
}
