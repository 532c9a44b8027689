/*
 * Runs a floating ball overlay whose MotionLayout moves between a small and a larger constraint
 * set, resizing its box after each completed transition and collapsing on its own three seconds
 * after reaching the larger set. Room and audio state comes from MgsInteractor2. Danmu, voice
 * permission and user data come from MgsUserPresenter. Taps, recording changes and input events go
 * to the PanelView listener, and most of them also dispatch an analytics event with the listener's
 * extras. The constructor builds every view and listener through initView, so public update
 * methods can be called as soon as the view exists. As an InputListener it mirrors the input
 * panel's state in the user sub-layout.
 */
package com.talrotix.gpark.ui.mgs.ball

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.MgsOrdinaryFloatBallLayoutBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.permission.PermissionRequest
import com.talrotix.gpark.ui.view.voice.WaveVoiceView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import mgs.callback.InputListener
import mgs.callback.PanelView
import app.lifecycle2.dp
import app.lifecycle2.onClick
import app.lifecycle2.setGone
import app.lifecycle2.setInvisible
import app.lifecycle2.setSize
import app.lifecycle2.setVisible
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransform
import mgs.interactor.MgsInteractor2
import org.koin.core.context.GlobalContext
import presenter.MgsUserPresenter
import app.util2.TextWidthUtils
import app.viewutil.ToastUtil

/**
 * metaApp is both the LinearLayout context and the inflater source. openGameRecord is read only
 * once, to pick the iconE image.
 */
class MgsFloatBallView(
    val app: Application,
    val metaApp: Context,
    val openGameRecord: Boolean,
    val listener: PanelView
) : LinearLayout(metaApp), InputListener {
    /**
     * Assigned in initView during construction and replaceable through setBinding. Click and touch
     * listeners set in initView stay on the views of the binding they were attached to.
     */
    private lateinit var binding: MgsOrdinaryFloatBallLayoutBinding
    /**
     * Main-thread handler used only for the delayed auto-collapse.
     * removeCallbacksAndMessages(null) drops every pending post, so a manual collapse also cancels
     * a scheduled one.
     */
    private var uiHandler: Handler? = null

    /**
     * Not cached: each read asks the presenter again.
     */
    val danmuStatus: Boolean
        get() {
            return mgsUserPresenter.isDanmuOn()
        }

    /**
     * Resolved from Koin's global context during construction. It is declared above the init
     * block, so it is already set when initView reads it.
     */
    private val mgsConfig: MgsInteractor2 = GlobalContext.get().get()

    /**
     * Lazy, so the presenter is created on first use rather than during initView.
     */
    private val mgsUserPresenter: MgsUserPresenter by lazy { MgsUserPresenter(this) }

    init {
        initView()
    }

    private fun getMgsSceneConfig() {
        mgsUserPresenter.refreshSceneConfig()
    }

    /**
     * Does nothing if the ball is already small. Otherwise it logs the same close event as the
     * auto-collapse, then cancels that pending timer so it can't fire a second time.
     */
    fun collapseBall() {
        val binding = getBinding()
        if (binding.motionLayout.currentState == R.id.constraintsetScaleSmall) return
        EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_FRIEND_LIST_SHOW) {
            putAll(listener.getExtras())
            put("isclose", "close")
        }
        uiHandler?.removeCallbacksAndMessages(null)
        binding.motionLayout.transitionToState(R.id.constraintsetScaleSmall)
    }

    /**
     * A true flag gives 40×40. A false flag gives 78 wide, with a height of 91 when the setting
     * view is shown and 40 when it isn't. For example, when the larger state completes with
     * settings shown, the box becomes 78×91.
     */
    private fun updateBallSizeLayout(isExpanded: Boolean) {
        val ballWidth = if (isExpanded) dp(40) else dp(78)
        val ballHeight =
            if (isExpanded) dp(40) else if (mgsConfig.shouldShowSettingView()) dp(91) else dp(40)
        binding.motionLayout.setSize(ballWidth, ballHeight)
    }

    /**
     * When the presenter disallows voice, the wave view is left unchanged.
     */
    fun showWaveVoice(isOn: Boolean, delay: Int = 0, duration: Int = 0) {
        if (mgsUserPresenter.isVoiceAllowed()) {
            binding.waveView.showVoice(isOn, delay, duration)
        }
    }

    private fun setDanmuToggleIcon(isOn: Boolean) {
        binding.panelIcon.setImageResource(if (isOn) R.drawable.ic_mgs_bullet_chat_on else R.drawable.ic_mgs_bullet_chat_off)
    }

    /**
     * The room counts as joined when getRoomInfo() is non-null, and the wave view follows whether
     * the scene is in the foreground.
     */
    fun refreshControls(isExpanded: Boolean, isSceneForeground: Boolean) {
        updateMgsControls(mgsConfig.getRoomInfo() != null)
        showWaveVoice(isSceneForeground)
    }

    /**
     * The event type depends on the recording flag. Without RECORD_AUDIO permission the listener
     * is dismissed instead of having its visibility toggled.
     */
    private fun onVoiceRecordChanged(isRecording: Boolean) {
        EventTracker.dispatch(if (isRecording) AnalyticsEvents.musicEvent else AnalyticsEvents.UGC_DETAIL_PAGE_REVIEW_COLLAPSE_CLICK) {
            putAll(listener.getExtras())
            put("type", "mgs")
        }

        if (PermissionRequest.hasPermissions(context, listOf(Manifest.permission.RECORD_AUDIO))) {
            listener.setVisible(isRecording)
        } else {
            listener.dismiss()
        }
    }


    /**
     * Each completed transition resizes the box, and only reaching the larger set schedules the
     * return to small. Pending posts are cleared before each new one, so at most one collapse is
     * ever queued.
     */
    private fun setupMotionListener() {
        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                val isExpanded = currentId == R.id.constraintsetScaleSmall
                updateBallSizeLayout(isExpanded)
                if (currentId == R.id.constraintsetScaleLarger) {
                    // Shrink back to the small ball after 3 seconds
                    uiHandler?.removeCallbacksAndMessages(null)
                    uiHandler?.postDelayed({
                        EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_FRIEND_LIST_SHOW) {
                            putAll(listener.getExtras())
                            put("isclose", "close")
                        }
                        binding.motionLayout.transitionToState(R.id.constraintsetScaleSmall)
                    }, 3_000)
                }
            }
        })
    }

    /**
     * The icon is set once from the listener's current state. The click only asks the listener to
     * change and doesn't redraw the icon.
     */
    private fun setupDanmuClick() {
        setDanmuToggleIcon(listener.isShowing())
        binding.panelIcon.setOnClickListener {
            listener.setLoading(!listener.isShowing())
        }
    }

    private fun initView() {
        binding =
            MgsOrdinaryFloatBallLayoutBinding.inflate(LayoutInflater.from(metaApp), this, true)
        uiHandler = Handler(Looper.getMainLooper())
        // The game-record icon wins when either the constructor flag or the setting view calls for
        // it.
        binding.iconE.setImageResource(if (openGameRecord || mgsConfig.shouldShowSettingView()) {
            R.drawable.icon_mgs_game_record_list
        } else {
            R.drawable.icon_mgs_tab_media_select
        })
        binding.userBinding.contentLayout.onClick {
            mgsUserPresenter.close()
        }
        binding.userBinding.layout.onClick {
            listener.setTitle(mgsUserPresenter.getTitle())

            EventTracker.dispatch(AnalyticsEvents.C_SUSPENSIONBALL_FOLD) {
                putAll(listener.getExtras())
            }
        }

        setupVoiceListener()
        setupMotionListener()
        setupDanmuClick()
    }


    private fun setupVoiceListener() {
        binding.waveView.setVolumeListener(object : WaveVoiceView.VolumeListener {
            override fun onRecordStopped() {
                onVoiceRecordChanged(false)
            }

            override fun onRecordStarted() {
                onVoiceRecordChanged(true)
            }

        })
        binding.closeIcon.onClick {
            ToastUtil.show(metaApp.getString(R.string.not_in_voice_chat))
        }
    }

    /**
     * An expanded ball hides the panel and both frames, and it hides the room controls because
     * updateMgsControls gets !expanded. The setting group's visibility is written into the larger
     * constraint set, so it takes effect on the next transition to that set.
     */
    fun setBallExpanded(expanded: Boolean, chatWithFriend: Boolean = false) {
        val binding = getBinding()
        binding.motionLayout.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        binding.panelLayout.visibility = if (expanded) View.GONE else View.VISIBLE

        binding.frameTwo.visibility = if (expanded) View.GONE else View.VISIBLE
        binding.frameOne.visibility = if (expanded) View.GONE else View.VISIBLE

        updateMgsControls(!expanded)

        getBinding().motionLayout.getConstraintSet(R.id.constraintsetScaleLarger)
            .setVisibility(
                R.id.group_setting,
                if (mgsConfig.shouldShowSettingView()) View.VISIBLE else View.GONE
            )
        updateBulletChatButton()
        if (expanded) {
            // Only when the ball isn't already large is it resized to 40×40 and sent to the small
            // set. A collapsed call instead forces the box to 40×40 with no transition.
            if (getBinding().motionLayout.currentState != R.id.constraintsetScaleLarger) {
                updateBallSizeLayout(true)
                getBinding().motionLayout.transitionToState(R.id.constraintsetScaleSmall)
            }
        } else {
            getBinding().motionLayout.setSize(dp(40), dp(40))
        }

    }

    fun onBallClick() {
        val params = hashMapOf<String, Any>()
        params.putAll(listener.getExtras())
        params["float_type"] = "normal"
        // Any state other than the larger set counts as small.
        val isSmallState = getBinding().motionLayout.currentState != R.id.constraintsetScaleLarger
        when {
            isSmallState -> {
                EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_FRIEND_LIST_SHOW) {
                    putAll(params)
                    put("state", "default")
                }
                getBinding().motionLayout.getConstraintSet(R.id.constraintsetScaleLarger)
                    .setVisibility(
                        R.id.group_setting,
                        if (mgsConfig.shouldShowSettingView()) View.VISIBLE else View.GONE
                    )
                // The box is widened before the transition finishes. On completion, the listener
                // applies the same size again.
                getBinding().motionLayout.transitionToState(R.id.constraintsetScaleLarger)
                updateBallSizeLayout(false)
            }

            else -> {
                // A tap on the large ball doesn't collapse it. It logs the click and asks the
                // listener to refresh.
                EventTracker.dispatch(AnalyticsEvents.C_INVITE_SNAPCHAT_CLICK) {
                    putAll(params)
                }
                listener.refresh()
            }
        }

    }


    fun toggleDanmuStatus() {
        mgsUserPresenter.toggleDanmu()
    }

    /** Showing the messages reads them: the unread badge goes. */
    fun setMessageVisible(visible: Boolean) {
        // Hiding the messages leaves the badge as it is.
        if (visible) updateUnreadBadge(0)
    }

    fun refreshUserState() {
        mgsUserPresenter.refreshUser()
    }

    /**
     * The first block sets ballLayout for the room and audio-channel case. When bullet chat is
     * off, the later branch sets it again from voice permission. For example, in a room with no
     * audio channel but voice allowed, ballLayout ends up shown.
     */
    fun updateMgsControls(inRoom: Boolean) {
        val binding = getBinding()
        if (inRoom) {
            if (mgsConfig.hasAudioChannel()) {
                binding.ballLayout.setVisible()
            } else {
                binding.ballLayout.setGone()
            }
        } else {
            binding.ballLayout.setGone()
        }

        if (PandoraToggle.enableBulletChat) {
            // Under bullet chat, the panel icon needs both a room and an audio channel. The wave
            // and close icon are always hidden.
            binding.panelIcon.visibility =
                if (inRoom && mgsConfig.hasAudioChannel()) View.VISIBLE else View.GONE
            binding.waveView.setGone()
            binding.closeIcon.setGone()
        } else {
            val show = inRoom && mgsUserPresenter.isVoiceAllowed()
            binding.ballLayout.setVisible(show)

            if (show) {
                binding.waveView.setVisible()
                binding.panelIcon.setVisible()
            } else {
                binding.panelIcon.setGone()
                binding.waveView.setGone()
                binding.closeIcon.setGone()
            }
        }
    }

    /**
     * Bullet chat shows ballIcon in place of the footer, and its image follows the presenter's
     * danmu state. Otherwise the footer returns.
     */
    fun updateBulletChatButton() {
        if (PandoraToggle.enableBulletChat) {
            getBinding().ballIcon.visibility = View.VISIBLE
            getBinding().footerLayout.visibility = View.GONE

            if (mgsUserPresenter.isDanmuOn()) {
                getBinding().ballIcon.setImageResource(R.drawable.btn_bullet_chat_on)
            } else {
                getBinding().ballIcon.setImageResource(R.drawable.btn_bullet_chat_off)
            }
        } else {
            getBinding().footerLayout.visibility = View.VISIBLE
            getBinding().ballIcon.visibility = View.GONE
        }
    }

    fun setVoiceIcon(enabled: Boolean) {
        getBinding()
            .iconD.setImageResource(if (enabled) R.drawable.icon_mgs_on_tab_voice else R.drawable.icon_mgs_tab_voice)
    }

    fun updateVoiceVisibility(mute: Boolean) {
        // Skipped under bullet chat, matching updateMgsControls, which keeps both views gone in
        // that mode.
        if (PandoraToggle.enableBulletChat) return
        getBinding().waveView.setInvisible(!mute)
        getBinding().closeIcon.setVisible(!mute)

    }

    fun updateUnreadBadge(count: Int) {
        // Zero and negative counts both hide the mask.
        getBinding().mask.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Hiding also hides both child layouts, so neither comes back on the next show until the input
     * callbacks show it again. Showing refreshes the scene config.
     */
    fun setUserInfoVisible(visible: Boolean) {
        val container = getBinding().userBinding
        val root = container.root
        root.setVisible(visible)
        if (!visible) {
            container.layout.setGone()
            container.contentLayout.setGone()
        } else {
            getMgsSceneConfig()
        }
    }

    fun getBinding(): MgsOrdinaryFloatBallLayoutBinding {
        return binding
    }

    fun setBinding(binding: MgsOrdinaryFloatBallLayoutBinding) {
        this.binding = binding
    }

    /**
     * The same listener goes on seven views, so a touch reaches it whichever of them is hit.
     */
    fun setBallOnTouchListener(listener: OnTouchListener) {
        getBinding().motionLayout.setOnTouchListener(listener)
        getBinding().footerLayout.setOnTouchListener(listener)
        getBinding().ballIcon.setOnTouchListener(listener)
        getBinding().frameOne.setOnTouchListener(listener)
        getBinding().frameTwo.setOnTouchListener(listener)
        getBinding().subLayoutTwo.setOnTouchListener(listener)
        getBinding().subLayoutOne.setOnTouchListener(listener)
    }

    override fun setInputVisibility(visible: Boolean) {
        listener.setCancelable(visible)
    }

    override fun onInputStateChanged(visible: Boolean, state: Boolean?) {
        val content = getBinding().userBinding.contentLayout
        content.setVisible(visible)

        if (visible) {
            // Only an explicit true checks the box. Both null and false uncheck it.
            getBinding().userBinding.checkBox.isChecked = (state == true)
            listener.clearContent()
        }
    }

    override fun onInputSubmitted(visible: Boolean, text: String, avatar: String) {
        val userInfo = getBinding().userBinding.layout
        userInfo.setVisible(visible)
        if (visible) {
            // The pair's first value says whether the text exceeds the width of 12, and its second
            // is the cut index. A pair of (true, 5) for "abcdefgh" shows "abcde...".
            val pair = TextWidthUtils.truncateToWidth(text ?: "", 12)
            getBinding().userBinding.textView.text = if (pair.first) {
                text?.substring(0, pair.second) + "..."
            } else {
                text
            }

            // The avatar is loaded with a circular crop. Glide is tied to this view's context.
            Glide.with(context).load(avatar).transform(CircleCropTransform())
                .into(getBinding().userBinding.imageView)
            listener.clearContent()

            EventTracker.dispatch(AnalyticsEvents.C_EVENT_MAIN_PROCESS_START) {
                putAll(listener.getExtras())
            }
        }
    }


}
