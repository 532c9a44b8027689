/*
 * Runs a chat screen with one bot, drawing its messages from the fragment-scoped view model's
 * state and sending user actions back to it. State subscriptions set in onViewCreated fill the
 * header, follow icon, send key icon and theme gradients, while an Epoxy controller turns the
 * message list into rows. After each model build, and whenever the keyboard appears, the list is
 * scrolled to the top or to the newest message. The keyboard watcher is created or re-applied in
 * onResume and released in onPause, which also logs time on screen and resets the conversation.
 * The send key does one of three things, chosen by the view model's viewStatus.
 */
package com.talrotix.gpark.ui.aibot

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talrotix.gpark.data.model.entity.AIMessageEntity
import com.talrotix.gpark.databinding.FragmentAibotConversationBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseBindingFragment
import app.model.text.simpleControllerWithProp
import app.model.text.spacer
import app.lifecycle2.bindTextChanges
import app.lifecycle2.dp
import app.lifecycle2.gone
import app.lifecycle2.onClick
import app.lifecycle2.navigateUp
import app.lifecycle2.visible
import ui.aibot.addAiMessage
import resources.R
import router.BotRouter
import app.util2.KeyboardResizer
import app.util2.KeyboardUtils
import app.util2.NumberFormatter
import app.util2.PaletteUtil
import app.util2.StatusBarUtils

/**
 * Chat screen for one bot. The send key's icon and action follow viewModel.oldState.viewStatus: 0
 * shows the clear icon, 1 shows the send icon, 2 shows the keep-going icon.
 */
class AiBotConversationFragment : BaseBindingFragment<FragmentAibotConversationBinding>(
    R.layout.fragment_aibot_conversation
) {

    private val viewModel: AiBotConversationViewModel by fragmentViewModel()

    /**
     * Created on the first onResume and reused afterwards, so later resumes only re-apply the
     * resize.
     */
    private var keyboardWatcher: KeyboardResizer? = null
    /**
     * Wall-clock millis of the last onResume; onPause subtracts it to report play time.
     */
    private var resumeTime: Long = 0L
    /**
     * Grows by one for every spacer built and is never reset between builds, so spacer ids differ
     * from one build to the next; only a confirmed clear sets it back to 0.
     */
    private var spacerCount: Long = 0L
    private var messageCount: Int = 0

    override fun getPageName(): String = "ai_bot_conversation"

    override val recyclerView: EpoxyRecyclerView get() = binding.messageList

    // Jump to the newest message once the keyboard is shown
    private val keyboardCallback = KeyboardResizer.KeyboardListener { _, keyboardVisible ->
        if (keyboardVisible == true) {
            scrollToLatest(viewModel.oldState.list)
        }
    }

    /**
     * Added to the controller in setupListeners and removed in onDestroy, so the list scrolls
     * after each build has been applied.
     */
    private val modelBuildListener = OnModelBuildFinishedListener {
        scrollAfterBuild(viewModel.oldState.list)
    }

    /**
     * Left empty because every view update comes from the onEach subscriptions and the Epoxy
     * controller.
     */
    override fun invalidate() {}

    private fun observeState() {
        viewModel.onEach(AiBotConversationState::botInfo) { botInfo ->
            binding.nameText.text = botInfo?.name.orEmpty()
            // For example, a messageCount of 1200 shows the formatter's output for 1200, then a
            // space, then the message string; a null bot shows the formatted 0.
            binding.timeText.text = NumberFormatter.format(botInfo?.messageCount ?: 0L).plus(" ").plus(
                getString(R.string.message)
            )
            Glide.with(requireContext()).load(botInfo?.icon).into(binding.avatarImage)
            // The chat image is loaded twice: once as a Drawable to use as the overlay background,
            // and once as a Bitmap that is handed to generateThemeColor.
            Glide.with(requireContext())
                .load(botInfo?.chatImage)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.overlayLayout.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            Glide.with(requireContext()).asBitmap().load(botInfo?.chatImage)
                .placeholder(R.color.place_holder)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        viewModel.generateThemeColor(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        // Theme color changes repaint both gradient views.
        viewModel.onEach(AiBotConversationState::themeColor) { applyThemeGradient(it) }
        viewModel.onEach(AiBotConversationState::isFollow) {
            if (it) {
                binding.attachButton.setImageResource(R.drawable.button_bot_follow_enable)
            } else {
                binding.attachButton.setImageResource(R.drawable.button_bot_follow)
            }
        }
        viewModel.onEach(AiBotConversationState::viewStatus) { updateStatusIcon(it) }
        // Any change here ends a pull-to-refresh that is still spinning.
        viewModel.onEach(AiBotConversationState::isLoadMoreEnd) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun setupListeners() {
        StatusBarUtils.setTransparentStatusBar(requireActivity())
        binding.closeButton.onClick { onProfileClick(it) }
        // The returned false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is being hidden.
        binding.messageList.setOnTouchListener { view, motionEvent ->
            onInputTouch(view, motionEvent)
        }
        binding.emptyLayout.onClick { onInfoClick(it) }
        binding.sendButton.onClick { onSendClick(it) }
        binding.messageInput.bindTextChanges(viewLifecycleOwner) {
            onInputTextChanged(it)
        }
        binding.messageInput.setOnFocusChangeListener { v, hasFocus ->
            onInputFocusChanged(v, hasFocus)
        }
        binding.titleText.onClick { onClearClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.attachButton.onClick { onRetryClick(it) }

        // The layout manager is set here because scrollToLatest and scrollAfterBuild cast to
        // LinearLayoutManager.
        binding.messageList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        // The controller is optional, so no build listener is added when it is null.
        epoxyController?.addModelBuildListener(modelBuildListener)
    }


    override fun onDestroy() {
        epoxyController?.removeModelBuildListener(modelBuildListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeState()
    }

    override fun onResume() {
        keyboardWatcher?.let {
            it.resizeForKeyboard()
        } ?: let {
            keyboardWatcher = KeyboardResizer(requireActivity(), keyboardCallback)
        }
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        keyboardWatcher?.release()
        // Play time is sent in milliseconds as a string, for example resumed at 10000 and paused
        // at 25000 gives "15000".
        val bundle = mapOf(
            "playtime" to (System.currentTimeMillis() - resumeTime).toString(),
            "botid" to viewModel.oldState.args.targetId,
            "source" to "2"
        )
        EventTracker.track(AnalyticsEvents.EVENT_APPBOT_PLAYTIME, bundle)
        // The conversation is reset on every pause, after the event has read the args.
        viewModel.resetConversation()
        super.onPause()
    }

    private fun onRefresh() {
        // Records the list size at the moment history loading starts.
        messageCount = viewModel.oldState.list.size
        viewModel.loadHistory(false)
    }

    private fun onInfoClick(view: View) {
        BotRouter.openBotDetail(
            this,
            viewModel.oldState.args.targetId,
            viewModel.oldState.args.id,
            "4"
        )
    }

    private fun onSendClick(it: View) {
        handleSend()
    }

    private fun onInputTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(binding.messageInput)
            binding.titleText.gone()
        }
        return false
    }

    private fun onInputTextChanged(editable: Editable?) {
        // An empty field drops to status 0 unless the status is already 2. Text that is only
        // whitespace changes nothing. For example, typing "a" gives 1, and deleting it while at 1
        // gives 0.
        if (binding.messageInput.text.length == 0 && viewModel.oldState.viewStatus != 2) {
            viewModel.updateViewStatus(0)
            updateStatusIcon(0)
        } else if (!binding.messageInput.text.isBlank()) {
            viewModel.updateViewStatus(1)
            updateStatusIcon(1)
        }
    }

    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.titleText.gone()
        }
    }

    private fun onClearClick(view: View) {
        showClearDialog()
    }

    private fun onProfileClick(it: View) {
        navigateUp()
    }

    fun onRetryClick(it: View) {
        viewModel.toggleFollow()
    }

    /**
     * Each message is followed by a 16dp spacer, and one 40dp spacer closes the list. Only the
     * last message gets the regenerate flag, and only while lastAsk is not empty. For example, 3
     * messages on the first build give the ids spacer1 to spacer3, then spacer_bottom4.
     */
    override fun createController(): MetaEpoxyController =
        simpleControllerWithProp(viewModel, AiBotConversationState::list) { list ->
            list.forEachIndexed { index, entity ->
                addAiMessage(
                    index,
                    entity,
                    viewModel.oldState.botInfo,
                    viewModel.oldState.aiColor,
                    viewModel.oldState.userName,
                    viewModel.oldState.userColor,
                    index == list.size - 1 && viewModel.oldState.lastAsk.isNotEmpty()
                ) {
                    regenerate()
                }
                spacerCount++
                spacer(height = 16.dp, id = "AiBotMessageItem_spacer$spacerCount", spanSize = 1)
            }
            spacerCount++
            spacer(height = 40.dp, id = "AiBotMessageItem_spacer_bottom$spacerCount", spanSize = 1)
        }

    /**
     * Asks the view model for a new answer, then logs a type 1 reply event with the screen's args.
     */
    fun regenerate() {
        viewModel.refreshAnswer()
        val args = viewModel.oldState.args
        EventTracker.trackPairs(
            AnalyticsEvents.EVENT_APPBOT_REPLY,
            "botid" to args.targetId,
            "type" to "1",
            "source" to args.source.toString(),
            "reqid" to args.reqid.toString()
        )
    }

    /**
     * The size check reads the state's list, but the scroll uses the list passed in. With 0 or 1
     * messages the list is not moved.
     */
    fun scrollAfterBuild(it: List<AIMessageEntity>) {
        if (viewModel.oldState.list.size > 1) {
            // While older history is loading, the view is pinned to the first row instead of
            // jumping to the newest message.
            if (viewModel.oldState.isLoadMore) {
                val layoutManager =
                    binding.messageList.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                scrollToLatest(it)
            }
        }
    }

    fun scrollToLatest(it: List<AIMessageEntity>) {
        val layoutManager = binding.messageList.layoutManager as LinearLayoutManager
        // Targets the last index with a large negative offset.
        layoutManager.scrollToPositionWithOffset(it.size - 1, -100000)
    }

    fun updateStatusIcon(status: Int) {
        // Skips the update when the fragment is hidden, after its state is saved, or once it is
        // detached, so binding is not touched at those times.
        if (!isVisible || isStateSaved || isDetached) {
            return
        }
        when (status) {
            0 -> {
                binding.sendButton.setImageResource(R.drawable.button_conversation_clear_disable)
            }

            1 -> {
                binding.sendButton.setImageResource(R.drawable.button_conversation_send)
                // The title text is hidden for statuses 1 and 2; status 0 leaves it as it is.
                binding.titleText.gone()
            }

            2 -> {
                binding.sendButton.setImageResource(R.drawable.button_conversation_keepgoing)
                binding.titleText.gone()
            }
        }
    }

    private fun applyThemeGradient(color: Int) {
        val shadowView = binding.shadowView
        // Reuses the view's GradientDrawable if it has one. If building the gradient throws, a
        // plain GradientDrawable is used instead.
        shadowView.background = runCatching {
            (shadowView.background as? GradientDrawable ?: GradientDrawable()).apply {
                // With BOTTOM_TOP the first color sits at the bottom, so the shadow goes from the
                // withAlpha(0f) color at the bottom to the full color at the top.
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                colors =
                    intArrayOf(
                        PaletteUtil.withAlpha(0f, color),
                        color
                    )
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }.getOrElse { GradientDrawable() }
        val dividerView = binding.conversationDividerView
        // The divider uses the opposite order, with the full color at the bottom fading upward.
        dividerView.background = runCatching {
            (dividerView.background as? GradientDrawable ?: GradientDrawable()).apply {
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                colors =
                    intArrayOf(
                        color,
                        PaletteUtil.withAlpha(0f, color)
                    )
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }.getOrElse { GradientDrawable() }
    }


    private fun handleSend() {
        val bundle = viewModel.oldState.args
        when (viewModel.oldState.viewStatus) {
            // Status 0 only hides the keyboard, shows the title text (which opens the clear dialog
            // when tapped) and scrolls to the newest message.
            0 -> {
                KeyboardUtils.hideKeyboard(binding.messageInput)
                binding.titleText.visible()
                scrollToLatest(viewModel.oldState.list)
            }

            1 -> {
                // The event records the typed text before sendMessage is called and before the
                // field is cleared, so both get the same string.
                EventTracker.trackPairs(
                    AnalyticsEvents.EVENT_APPBOT_CHAT,
                    "botid" to bundle.targetId,
                    "type" to "1",
                    "message" to binding.messageInput.text.toString(),
                    "source" to bundle.source.toString(),
                    "reqid" to bundle.reqid.toString()
                )

                KeyboardUtils.hideKeyboard(binding.messageInput)
                scrollToLatest(viewModel.oldState.list)
                viewModel.sendMessage(binding.messageInput.text.toString())
                // Clearing the field fires onInputTextChanged with empty text.
                binding.messageInput.setText("")
            }

            2 -> {
                // Status 2 logs a type 2 reply event and resets the conversation without sending
                // the input text.
                KeyboardUtils.hideKeyboard(binding.messageInput)
                EventTracker.trackPairs(
                    AnalyticsEvents.EVENT_APPBOT_REPLY,
                    "botid" to bundle.targetId,
                    "type" to "2",
                    "source" to bundle.source.toString(),
                    "reqid" to bundle.reqid.toString()
                )
                viewModel.resetConversation()
            }

            else -> {}
        }
    }


    private fun showClearDialog() {
        // Cancelling does nothing. Only confirm runs onClearConfirmed.
        ConfirmDialog.ConfirmDialogBuilder(this)
            .setTitle(getString(R.string.clearContent))
            .setMessage(getString(R.string.areYouSureYouWantTo), isRed = false)
            .setPositiveButton(getString(R.string.confirm), isRed = true)
            .setNegativeButton(R.drawable.icon_clear_conversation)
            .setCancelable(true)
            .onCancel {
            }
            .onConfirm {
                onClearConfirmed()
            }
            .show()
    }

    private fun onClearConfirmed() {
        spacerCount = 0
        messageCount = 0
        // The view model gets the state's greetingList when clearing the messages.
        viewModel.cleanAllMessage(viewModel.oldState.greetingList)
        EventTracker.track(
            AnalyticsEvents.EVENT_APPBOT_RESET, mapOf(
                "botid" to viewModel.oldState.args.targetId
            )
        )
    }


}
