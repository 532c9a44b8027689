/*
 * Custom layout that previews a recorded video. It inflates a play icon, a cover image and a
 * VideoView into itself, then plays the Uri given to setVideoUri in a loop. Taps anywhere on the
 * view are ignored until a Uri is set. After that, each tap reports the current playing state to
 * clickCallback and then toggles playback. pauseVideo shows the cover and pauses, and
 * clearListeners detaches the player callbacks.
 */
package com.talrotix.gpark.function.record

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.talrotix.gpark.databinding.LayoutSimpleVideoViewBinding
import app.lifecycle2.gone
import app.lifecycle2.onClick
import app.lifecycle2.visible
import app.logging.Logger2

/**
 * 简易录屏预览视频页面
 */
class SimpleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val binding =
            LayoutSimpleVideoViewBinding.inflate(LayoutInflater.from(context), this)
        ivPlayIcon = binding.imageView1
        ivCover = binding.imageView2
        videoView = binding.videoView
        onClick {
            if (videoUri == null) return@onClick
            // The callback gets the state from before the toggle, so true means this tap is about
            // to pause playback.
            clickCallback?.invoke(videoView.isPlaying)
            traceToggleVideo()
        }
        videoView.setOnPreparedListener { onVideoPrepared(it) }
        videoView.setOnErrorListener { mp, what, extra -> onVideoError(mp, what, extra) }
    }

    private fun onVideoError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger2.error("play error what:$what extra:$extra")
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not fire its completion listener.
        return true
    }

    private fun onVideoPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.setLooping(true)
    }

    private lateinit var ivPlayIcon: ImageView
    lateinit var ivCover: ImageView
    lateinit var videoView: VideoView
    private var videoUri: Uri? = null
    var clickCallback: ((isPlaying: Boolean) -> Unit)? = null

    fun setVideoUri(uri: Uri) {
        videoUri = uri
        videoView.setVideoURI(uri)
    }

    fun pauseVideo() {
        ivCover.visible()
        if (videoView.isPlaying) {
            ivPlayIcon.visible()
            videoView.pause()
        }
    }

    fun clearListeners() {
        videoView.setOnPreparedListener(null)
        videoView.setOnErrorListener(null)
    }

    fun traceToggleVideo() {
        if (videoView.isPlaying) {
            ivPlayIcon.visible()
            videoView.pause()
        } else {
            // Both overlays are hidden so the video surface is visible while it plays.
            ivCover.gone()
            ivPlayIcon.gone()
            videoView.start()
        }
    }
}
