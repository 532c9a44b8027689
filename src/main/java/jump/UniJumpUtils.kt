package jump

import android.net.Uri
import androidx.fragment.app.Fragment
import app.navigation.UriNavigator
import app.player.VideoPlayerController
import com.google.android.exoplayer2.MediaItem
import com.talrotix.gpark.data.model.UniJumpConfig
import org.koin.android.ext.android.get
import router.VideoRouter
import router.WebRouter

/**
 * Opens what an operation config (a banner, a card) points at, by its jumpType: a web page
 * (param1 the url, param2 [UniJumpConfig.WEB_INSIDE] or [UniJumpConfig.WEB_OUTSIDE]) or a video
 * (type 7, its [UniJumpConfig.videoExtra]) in the full-screen player. Other types open nothing.
 */
object UniJumpUtils {

    fun jumpByConfig(
        fragment: Fragment,
        config: UniJumpConfig,
        source: String,
        categoryId: Int,
        extras: Map<String, Any?> = emptyMap(),
    ) {
        when (config.jumpType) {
            UniJumpConfig.JUMP_TYPE_WEB -> {
                val url = config.param1?.takeIf { it.isNotBlank() } ?: return
                // Outside links go to their own handler: gpark links into MainActivity, others to
                // the system.
                if (config.param2 == UniJumpConfig.WEB_OUTSIDE) {
                    UriNavigator.openUri(fragment, Uri.parse(url), source)
                } else {
                    WebRouter.showWebFragment(fragment, config.title, url)
                }
            }

            7 -> {
                val videoUrl = config.videoExtra?.videoUrl?.takeIf { it.isNotBlank() } ?: return
                val player: VideoPlayerController = fragment.get()
                player.setMediaItem(MediaItem.fromUri(videoUrl))
                VideoRouter.openFullScreen(fragment, extras["videoPlayAnalyticsFrom"]?.toString() ?: source)
            }
        }
    }
}
