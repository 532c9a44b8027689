/*
 * A bullet-chat input bar. Its layout starts with the emoji area hidden and the wave ball idle.
 * Clicks handed in through onClick open the action panel, launch the room screen, toggle voice
 * input or show the locked toast. Most results go through inputListener, which is set from
 * outside; while it is null, those calls and the analytics extras are skipped. bindMember picks
 * one of two layouts from the member's hours: the plain send layout below 1 hour, or the danmu
 * layout with level-based badge, icon, colors and height.
 */
package com.talrotix.gpark.ui.mgs.input

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import mgs.callback.MemberPanelView
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.Member
import com.talrotix.gpark.databinding.ViewMgsDanmuInputBinding
import com.talrotix.gpark.ui.permission.PermissionRequest
import app.dialog.MgsInputDialog
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setVisible
import app.lifecycle2.setGone as setVisibleDefault
import app.lifecycle2.setVisibleOrGone
import app.mgs.launch.RoomActionLauncher
import com.talrotix.gpark.R
import app.resources.ResourceIds
import app.share.image.ShareImageHelper
import android.text.TextUtils.isEmpty
import app.util2.DensityUtil
import app.viewutil.ToastUtil

class MgsDanmuInputView constructor(context: Context) : RelativeLayout(context) {
    lateinit var binding: ViewMgsDanmuInputBinding
    /**
     * Every use goes through ?., so calls made before this is set have no effect.
     */
    var inputListener: MemberPanelView? = null

    init {
        init(null)
    }

    /**
     * The same listener is set on all four child views; passing null removes it from all of them.
     */
    fun setBallOnTouchListener(lis: OnTouchListener?) {
        binding.waveView.setOnTouchListener(lis)
        binding.keyboardIcon.setOnTouchListener(lis)
        binding.sendText.setOnTouchListener(lis)
        binding.inputLayout.setOnTouchListener(lis)
    }

    fun setInputViewVisible(visible: Boolean) {
        // GONE, unlike the INVISIBLE used for the emoji area, frees the view's layout space.
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun reset() {
    }

    /** A locked room takes no comments. */
    fun setLocked(locked: Boolean) = setSendButtonVisible(!locked)

    fun animateBall(voice: Boolean, value: Int = 0, loop: Int = 0) {
        binding.waveView.animateBall(voice, value, loop)
    }

    fun setSendButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the area's space, so hiding it does not shift the views around it.
        binding.emojiLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun toggleVoiceInput(open: Boolean) {
        // The event is chosen by open, and the block merges the listener's extras and then sets
        // type to bullet_chat.
        EventTracker.dispatch(
            if (open) {
                AnalyticsEvents.musicEvent
            } else {
                AnalyticsEvents.UGC_DETAIL_PAGE_REVIEW_COLLAPSE_CLICK
            }
        ) {
            addBulletChatParams()
        }
        // The event above is sent before this check. Without RECORD_AUDIO, the listener is
        // dismissed and setVisible is never reached.
        PermissionRequest.hasPermissions(context, listOf(Manifest.permission.RECORD_AUDIO)).let {
            if (!it) {
                inputListener?.dismiss()
                return
            }
        }
        inputListener?.setVisible(open)
    }

    private fun init(attrs: AttributeSet?) {
        binding = ViewMgsDanmuInputBinding.inflate(LayoutInflater.from(context), this, true)
        setupDefaults()
    }

    private fun setupDefaults() {
        setSendButtonVisible(false)
        animateBall(false)
    }

    fun onClick(v: View, application: Application, context: Activity) {
        when (v.id) {
            R.id.action_button -> {
                openActionPanel(application, context)
            }

            R.id.room_button -> {
                // Hours fall back to 0 when there is no listener or no member.
                val hours = inputListener?.getMember()?.let { ShareImageHelper.getHours(it) } ?: 0L
                // Launching the room needs the listener's activity; if that is null, the click
                // does nothing.
                inputListener?.getActivity()?.let { activity ->
                    RoomActionLauncher.launchRoom(this.context, activity, hours)
                }
            }

            R.id.voice_toggle_button -> {
                // The wave view's recording state decides the direction: a click while recording
                // closes voice input, otherwise it opens it.
                if (binding.waveView.isRecording()) {
                    toggleVoiceInput(false)
                } else {
                    toggleVoiceInput(true)
                }
            }

            R.id.toast_button -> {
                ToastUtil.show(this.context.getString(ResourceIds.toast_locked))
            }
        }
    }

    private fun trySendMessage(text: String): Boolean {
        // The click event is recorded on every attempt, even with empty text, as long as extras
        // are available.
        inputListener?.getExtras()?.let { extras ->
            EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_CHOOSE_PLAYER_CLICK) {
                putAll(extras)
                put("location", "msg_button")
            }
        }
        // isEmpty only rejects a null or zero-length string, so text of only spaces still reaches
        // setTitle and returns true.
        return if (!isEmpty(text)) {
            inputListener?.setTitle(text)
            true
        } else {
            false
        }
    }

    private fun openActionPanel(application: Application, context: Activity) {
        RoomActionLauncher.launchActionPanel(
            application,
            context,
            application.getString(ResourceIds.mgs_room_chat_panel_title),
            "",
            150,
            object : MgsInputDialog.InputListener {
                override fun onTextChanged2(text: String) {
                }

                override fun onConfirm(text: String) {
                }

                // Only onCancel acts here: it records its own click event and then hands the text
                // to trySendMessage, while the other two callbacks are empty.
                override fun onCancel(text: String) {
                    inputListener?.getExtras()?.let { extras ->
                        EventTracker.dispatch(AnalyticsEvents.C_INVITE_OTHER_CLICK) {
                            putAll(extras)
                            put("location", "button2")
                        }
                    }
                    text?.let { trySendMessage(it) }
                }
            })
    }

    fun setProgressVisible(visible: Boolean) {
        binding.voiceLayout.setVisible(visible)
    }

    fun setBallVisible(visible: Boolean) {
        binding.waveView.setVisibleOrGone(!visible)
        binding.keyboardIcon.setVisible(!visible)
    }

    fun bindMember(member: Member?) {
        // A null member or missing hours gives 0, which takes the first branch below.
        val hours = member?.let { ShareImageHelper.getHours(it) } ?: 0L
        binding.closeButton.background =
            context.getDrawable(ShareImageHelper.getLevelBadgeRes(member))
        // For example, 0 hours shows the send layout with secondAvatar, while 5 hours shows the
        // danmu layout with the text "5".
        if (hours < 1) {
            Glide.with(context).load(member?.avatar).error(R.drawable.default_avatar)
                .into(binding.secondAvatar)
            binding.sendLayout.setVisible()
            binding.danmuLayout.setVisibleDefault()
            return
        }
        Glide.with(context).load(member?.avatar).error(R.drawable.default_avatar)
            .into(binding.avatarImage)
        binding.sendLayout.setVisibleDefault()
        binding.danmuLayout.setVisible()
        binding.hintText.text = "$hours"
        // If no drawable id is returned, voiceIcon keeps whatever image it already had.
        val voiceIconRes = ShareImageHelper.getLevelDrawableId(member)
        voiceIconRes?.let { binding.voiceIcon.setImageResource(it) }
        binding.sendText.setTextColorRes(ShareImageHelper.getLevelTintRes(member))
        // For example, 15 hours gives a 34dp badge and 14 gives 30dp, converted to pixels by
        // DensityUtil.
        if (hours >= 15) {
            // Setting layoutParams again, rather than only changing the field, makes the view
            // request a new layout for the new height.
            binding.closeButton.layoutParams = binding.closeButton.layoutParams.apply {
                height = DensityUtil.dpToPx(context, 34f)
            }
        } else {
            binding.closeButton.layoutParams = binding.closeButton.layoutParams.apply {
                height = DensityUtil.dpToPx(context, 30f)
            }
        }
        binding.hintText.setTextColorRes(ShareImageHelper.getLevelTextColor(member))
        binding.hintText.setStrokeColor(
            ContextCompat.getColor(
                context,
                ShareImageHelper.getLevelBackgroundColor(member)
            )
        )
    }

    /**
     * Extras are merged first and type is written last, so a type key in the extras is replaced by
     * bullet_chat.
     */
    private fun MutableMap<String, Any?>.addBulletChatParams() {
        inputListener?.getExtras()?.let { putAll(it) }
        put("type", "bullet_chat")
    }
}
