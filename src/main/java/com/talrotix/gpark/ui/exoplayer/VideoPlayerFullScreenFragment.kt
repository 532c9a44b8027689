/*
 * Shows a video full screen, driven by a player controller resolved from Koin's global container.
 * initView attaches the player view, wires the buttons and tap gestures, then collects the
 * progress, volume and playing flows against the view lifecycle to keep the controls in sync.
 * Volume changes are sent back to the previous screen as a fragment result, and each playing
 * stretch is timed for an analytics event. onResume plays and turns immersive mode on, onPause
 * pauses and turns it off, and onDestroyView unbinds the player from the view.
 */
package com.talrotix.gpark.ui.exoplayer

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.collectWithLifecycle
import app.lifecycle2.setProgressAnimated
import app.lifecycle2.setVisible
import org.koin.core.context.GlobalContext
import app.nav.args.VideoPlayerFullScreenFragmentArgs
import app.player.VideoPlayerController
import app.resources.AvatarOptions
import app.storage3.LifecycleViewBindingProperty
import app.util2.DateUtils
import com.talrotix.gpark.databinding.FragmentFullscreenVideoplayerBinding

class VideoPlayerFullScreenFragment : BaseFragment() {
    override val binding: FragmentFullscreenVideoplayerBinding by LifecycleViewBindingProperty {
        FragmentFullscreenVideoplayerBinding.inflate(layoutInflater)
    }
    private val args by navArgs<VideoPlayerFullScreenFragmentArgs>()
    /**
     * Zero means no playing stretch is being timed; it is set when playback starts and cleared
     * after reporting.
     */
    private var playStartTime = 0.toLong()
    /**
     * Resolved on first access, not when the fragment is created.
     */
    private val playerViewModel by lazy {
        GlobalContext.get().get<VideoPlayerController>()
    }

    override fun getPageName(): String {
        // For example, an analyticFrom of "feed" gives "full_screen_video_player-feed".
        return "full_screen_video_player-${args.analyticFrom}"
    }

    override fun initView() {
        bindPlayerView()
        setupControls()
        observeViewModel()
    }

    override fun loadData() {

    }

    private fun bindPlayerView() {
        playerViewModel.attachPlayerView(binding.playerView)
    }

    private fun observeViewModel() {
        playerViewModel.playbackFocus.progressFlow.collectWithLifecycle(viewLifecycleOwner) {
            // Any exception while updating the views is caught and dropped, so one bad update does
            // not stop collection.
            runCatching {
                with(binding.controlLayout) {
                    // durationView shows elapsed time and titleView the total, with negative
                    // values clamped to 0 before formatting.
                    durationView.text = DateUtils.formatDuration(it.progress.coerceAtLeast(0L))
                    titleView.text = DateUtils.formatDuration(it.duration.coerceAtLeast(0L))
                    seekBar.max = it.duration.toInt()
                    // While the user drags, automatic updates are skipped so they do not fight the
                    // thumb; the seek is applied on release.
                    if (!seekBar.isPressed) {
                        seekBar.setProgressAnimated(it.progress.toInt())
                    }
                }
            }
        }
        playerViewModel.volumeFlow.collectWithLifecycle(viewLifecycleOwner) {
            runCatching {
                binding.controlLayout.centerImageView.setImageResource(
                    if (it == 0f) AvatarOptions.icon_muted else AvatarOptions.icon_unmuted
                )
                // Lets the screen that opened this one read the latest volume under "key_volume".
                setFragmentResult(
                    "volume_request_key", bundleOf("key_volume" to it)
                )
            }
        }
        playerViewModel.playingFlow.collectWithLifecycle(viewLifecycleOwner) {
            runCatching {
                binding.controlLayout.rightImageView.setImageResource(
                    if (it) AvatarOptions.icon_playing else AvatarOptions.icon_paused
                )
                // The centre icon shows only while paused, and tapping it calls play.
                binding.controlLayout.iconView.setVisible(!it)
                if (it) {
                    playStartTime = System.currentTimeMillis()
                } else {
                    // Report how many seconds were played once playback stops
                    if (playStartTime != 0.toLong()) {
                        // Integer division: a start at 10000 ms and a stop at 12500 ms give 2
                        // seconds. A stretch under one second gives 0, so no event is sent, but
                        // the timer is still reset.
                        val seconds = (System.currentTimeMillis() - playStartTime) / 1000
                        if (seconds > 0) {
                            val map = hashMapOf<String, Any>("playtime" to seconds)
                            // postId is added only when the extra bundle carries it.
                            args.analyticExtra?.run {
                                getString("postId")?.let { map["postId"] = it }
                            }
                            EventTracker.track(
                                AnalyticsEvents.C_EVENT_CLICK_COMMUNITY_MAIN_NOLIKE_CLICK, map
                            )
                        }
                        // Stops a second pause that has no play between them from reporting the
                        // same stretch again.
                        playStartTime = 0
                    }
                }
            }
        }
    }

    private fun setupControls() {
        with(binding.controlLayout) {
            leftImageView.setOnClickListener(::onBackClick)
            rightImageView.setOnClickListener(::onPlayToggleClick)
            centerImageView.setOnClickListener(::onVolumeClick)
            iconView.setOnClickListener(::onControlsClick)
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The progress uses the same units as the duration that set seekBar.max.
                    playerViewModel.seekTo(seekBar.progress.toLong())
                }
            })
            val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                // Returning true claims the gesture, so the detector receives the later events it
                // needs to recognise taps.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    playerViewModel.togglePlaybackState()
                    return true
                }

                // Fires only when no second tap follows, so a double tap toggles once through
                // onDoubleTap rather than twice.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    playerViewModel.togglePlaybackState()
                    return true
                }
            })
            // The touch is consumed only when the detector reports that it handled it.
            binding.root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        }
    }

    private fun onBackClick(view: View) {
        EventTracker.trackPairs(AnalyticsEvents.C_FEED_VIDEO_CLICK_BACK)
        findNavController().navigateUp()
    }

    private fun onPlayToggleClick(view: View) {
        playerViewModel.togglePlaybackState()
    }

    private fun onVolumeClick(view: View) {
        playerViewModel.reverseMute()
    }

    private fun onControlsClick(view: View) {
        playerViewModel.play()
    }

    override fun onDestroyView() {
        // Unbinds the player from the view being destroyed, since the controller outlives this
        // view.
        binding.playerView.player = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and playing in onResume keep playback tied to the screen being visible.
        playerViewModel.pause()
        setImmersiveMode(false)
    }

    override fun onResume() {
        super.onResume()
        playerViewModel.play()
        setImmersiveMode(true)
    }

    companion object
}
