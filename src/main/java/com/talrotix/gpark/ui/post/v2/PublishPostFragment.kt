/*
 * Runs the screen where a user writes a post, attaches images or a video, game cards and topics,
 * and can add an outfit or UGC design before submitting. The fragment draws PublishPostViewModel
 * state through onEach subscriptions and three Epoxy controllers, and turns each user action into
 * a view-model call. Publishing takes two steps: the publish button validates and calls
 * submitPost, and the muteStatus subscription finishes the publish or rolls it back once that
 * result completes. Media items and game cards share one drag-to-delete gesture. Its state lives
 * in the drag fields, which the swipe callbacks write and dragTouchListener reads. Editor focus
 * and the keyboard come back after dialogs, pickers and permission requests, coordinated by
 * focusRequested, permissionPending and keyboardVisible.
 */
package com.talrotix.gpark.ui.post.v2

import analytics.Analytics
import analytics.EventConstants
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.fragment.app.clearFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBindingFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PostUgcDesignCard
import com.talrotix.gpark.data.model.share.ShareResult
import com.talrotix.gpark.databinding.FragmentPublishPostBinding
import com.talrotix.gpark.databinding.ItemPostOutfitCardEditBinding
import com.talrotix.gpark.databinding.ItemPostUgcDesignCardEditBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.permission.PermissionRequest
import app.model.text.simpleControllerWithProp
import com.talrotix.gpark.ui.view.OnReEditTextListener
import extension.childViews
import extension.clearDecorations
import extension.doOnSizeChanged
import app.lifecycle2.dp
import app.lifecycle2.getColorCompat
import extension.setEnableWithAlpha
import app.lifecycle2.setGone
import app.lifecycle2.setHeight
import app.lifecycle2.setInvisible
import app.lifecycle2.setMargin
import app.lifecycle2.setNavResultListener
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.setVisible
import extension.setVisibleAll
import app.lifecycle2.showToastResId
import app.lifecycle2.toast
import app.lifecycle2.toastText
import game.GameBackHelper
import app.post.PostGameItem
import app.post.PublishPostMediaItem
import app.post.addGameItem
import app.post.addPublishMediaAddItem
import app.post.addPublishMediaItem
import app.post.addTagItem
import analytics.resid.ResIdMapBuilder
import app.locale.LanguageManager
import app.logging.Logger2
import org.koin.android.ext.android.inject
import editor.args.FullScreenEditorActivityArgs
import permission.PermissionType
import picture.GlideEngine
import picture.ImageCompressEngine
import app.player.VideoPlayerController
import router.AvatarRouter
import router.MainRouter
import router.PostRouter
import router.VideoRouter
import app.util2.CacheHelper
import app.util2.KeyboardUtils
import app.util2.PictureStyleFactory
import app.util2.SwipeBuilders

class PublishPostFragment :
    BaseBindingFragment<FragmentPublishPostBinding>(R.layout.fragment_publish_post) {
    /**
     * Screen state holder; its state fields drive every view update in onViewCreated and the three
     * controllers.
     */
    private val vm: PublishPostViewModel by fragmentViewModel()
    private val args: PublishPostFragmentArgs by args()

    /**
     * Indicator colours read in onViewCreated; the content subscription uses warningColor while
     * more than 10 characters remain and normalColor at 10 or fewer.
     */
    private var warningColor: Int = 0

    private var normalColor: Int = 0

    private var outfitViewId: Int = 0

    /**
     * Set by a list's onChildDraw when an item starts being dragged and cleared on release;
     * dragTouchListener ignores move and up events while it is false.
     */
    private var dragActive: Boolean = false
    /**
     * True while the dragged view's bottom edge is past the delete panel's top; on release it
     * decides whether the item is handed to the view model.
     */
    private var dragging = false
    private var dragItem: PublishPostMediaItem? = null
    /**
     * Guards onChildDraw so a drag is set up once per swipe gesture; onSwiped and onDestroyView
     * set it back to true.
     */
    private var dragEnabled: Boolean = true

    /**
     * Game card being dragged; while it is non-null, canSwipe lets only this card move, so at most
     * one card drags at a time.
     */
    private var dragCard: PostGameItem? = null
    private var cardDragEnabled: Boolean = true

    private var dragView: View? = null

    /**
     * Scratch rectangle reused for the global-rect lookups in both onChildDraw callbacks.
     */
    private val visibleRect = Rect()
    /**
     * The delete panel's top edge, expressed in the dragged view's parent coordinates; onChildDraw
     * shows how it is derived.
     */
    private var dragOffset: Int = 0

    /**
     * requestEditFocus acts only when both are true. focusRequested starts true so the first
     * resume focuses the editor, is cleared once focus is requested, and is reset from
     * keyboardVisible by saveFocusAndHideKeyboard. permissionPending is false only while a
     * permission request is open.
     */
    private var focusRequested = true
    private var permissionPending = true

    /**
     * Updated by the keyboard listener registered in onResume and cleared by hideKeyboard.
     */
    private var keyboardVisible = false
    private var textAnimator: ValueAnimator? = null
    /**
     * Current slice boundary into expandedText for the delete hint animation; its resting value
     * depends on textMode and is set in onCreate and onDestroyView.
     */
    private var textAnimatedIndex = 0
    /**
     * Lets only the first content emission fill the editor; later emissions come from the editor's
     * own changes and must not overwrite what the user is typing.
     */
    private var textInitialized = false
    private var canAddText = true
    /**
     * Set before the avatar editor opens; onResume consumes them on return, and a pending try-on
     * wins over a plain reload.
     */
    private var pendingReload = false
    private var pendingTryOn = false
    /**
     * Last bottom-panel animator, kept so onDestroyView can cancel it.
     */
    private var bottomAnimator: ObjectAnimator? = null

    /**
     * True while the tag list and topic panel replace the normal editing controls; see
     * setEditMode.
     */
    private var editMode = false

    /**
     * Delete hint texts. While an item is over the delete area, the hint grows from collapsedText
     * to a slice of expandedText.
     */
    private var collapsedText = ""
    private var expandedText = ""
    /**
     * Mode 1 shows a prefix of expandedText and mode 2 a suffix; onCreate chooses the mode from
     * postDeleteForward of the current language item.
     */
    private var textMode: Int = 2
    /**
     * Built lazily from the view model and kept as long as the fragment. onCreate restores their
     * Epoxy state, onSaveInstanceState saves it, and onDestroyView detaches them from the lists.
     */
    private val mediaController: MetaEpoxyController by lazy { buildMediaController() }
    private val cardController: MetaEpoxyController by lazy { buildCardController() }
    private val tagController: MetaEpoxyController by lazy { buildTagController() }

    /**
     * Set once the post is published, so onDestroy does not report the share as cancelled.
     */
    private var shareCompleted = false

    /**
     * The screen reacts through the onEach subscriptions in onViewCreated rather than through a
     * full re-render here.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the screen view with the source type and request tag, using an empty tag when none
        // is set; the template id is added only when one was passed.
        Analytics.track(EventConstants.publishPostShow) {
            put("show_categoryid", args.resIdBean.getSourceType())
            put("reqId", args.resIdBean.eventTag ?: "")
            args.templateId?.let { put("templateid", it) }
        }
        // Touching the lazy controllers here builds them before any view exists, so their saved
        // state is in place by the time the lists attach.
        mediaController.onRestoreInstanceState(savedInstanceState)
        cardController.onRestoreInstanceState(savedInstanceState)
        tagController.onRestoreInstanceState(savedInstanceState)
        collapsedText = getString(R.string.publish_collapsed)
        expandedText = getString(R.string.publish_expanded)
        // Each resting index makes the visible slice exactly as long as collapsedText: mode 1
        // shows the first collapsedText.length characters and mode 2 the last ones. With lengths 6
        // and 10, mode 1 rests at 6 and mode 2 at 4.
        if (LanguageManager.instance.getCurrentItem(requireContext()).dynamicImpl.postDeleteForward()) {
            textMode = 1
            textAnimatedIndex = collapsedText.length
        } else {
            textMode = 2
            textAnimatedIndex = expandedText.length - collapsedText.length
        }
    }

    override fun onDestroy() {
        // A share request that never reached a completed publish is reported as cancelled. This
        // runs when the fragment itself goes away, not on every view destruction.
        val shareReqId = args.shareReqId
        if (shareReqId != null && !shareCompleted) {
            ShareResult.notifyCancel(shareReqId, "post")
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the controllers and decorations from the outgoing views, since the next view
        // reuses the same fragment-scoped controllers.
        binding.mediaList.apply {
            clearDecorations()
            clear()
        }
        binding.cardList.apply {
            clearDecorations()
            clear()
        }
        // Drops any unfinished drag and resets the guards, so the next view starts with no item
        // held.
        dragActive = false
        dragItem = null
        dragEnabled = true
        dragCard = null
        cardDragEnabled = true
        dragView = null
        // Stops the hint animation and removes its listeners so no callback writes to the
        // destroyed binding; the index goes back to its resting value for the current textMode.
        textAnimator?.cancel()
        textAnimator?.removeAllUpdateListeners()
        textAnimator?.removeAllListeners()
        textAnimator = null
        textAnimatedIndex = if (isTextModeLong()) collapsedText.length else {
            expandedText.length - collapsedText.length
        }
        // Hides the try-on tip if it is showing and tells the view model.
        clearPublishingState()
        bottomAnimator?.cancel()
        bottomAnimator = null
        binding.editText.setOnReEditTextListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Removes the keyboard listener so keyboardVisible stops updating while paused; onResume
        // registers it again.
        hideKeyboard()
        CacheHelper.removeKeyboardListener(requireActivity())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Bound to viewLifecycleOwner, so the callback goes away with the view; system back runs
        // the same discard check as the title bar button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackButton()
        }

        // keyboardVisible becomes true when the reported value exceeds 200 and false otherwise.
        CacheHelper.addKeyboardListener(requireActivity()) {
            keyboardVisible = it > 200
        }

        // Refocuses the editor after a return from a picker, dialog or another screen, subject to
        // focusRequested and permissionPending.
        requestEditFocus()

        // Consumes at most one pending outfit action, set before the avatar editor opened.
        if (pendingTryOn) {
            pendingTryOn = false
            vm.tryOnRoleOutfits()
        } else if (pendingReload) {
            pendingReload = false
            vm.loadRoleOutfits()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Counterpart of the restore calls in onCreate.
        mediaController.onSaveInstanceState(outState)
        cardController.onSaveInstanceState(outState)
        tagController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        warningColor = view.context.getColorCompat(R.color.warning)
        normalColor = view.context.getColorCompat(R.color.normal)
        outfitViewId = view.context.getColorCompat(R.color.outfit)

        // Wires the three lists and prefills the editor with the topics passed in args before any
        // state subscription is registered.
        setupMediaList()
        setupCardList()
        setupTagList()
        prefillTopics()

        // Every text change goes to the view model; the content subscription below reacts to the
        // new value.
        binding.editText.setOnTextChangedListener(viewLifecycleOwner) {
            vm.setTitleAction(it)
        }
        // The root passes a scratch rect and the touch point; a true result means the touch hit
        // none of the controls listed in isTouchOutside.
        binding.root.setInterceptListener(viewLifecycleOwner) { rect, x, y ->
            isTouchOutside(rect, x, y)
        }
        binding.backButton.setOnBackAntiViolenceClickedListener {
            onBackButton()
        }
        binding.editText.setTopicListener(viewLifecycleOwner)
        // Clearing the topic query leaves tag mode and fetches tags for an empty query. Re-editing
        // fetches tags for the typed text, and a non-empty randomTags result then switches tag
        // mode on.
        binding.editText.setOnReEditTextListener(object : OnReEditTextListener {
            override fun onClear() {
                setEditMode(false)
                vm.fetchTags("")
            }

            override fun onReEdit(text: String) {
                vm.fetchTags(text)
            }
        })

        // Keeps contentLayout as tall as firstView and gives topicPanel the rest below the title
        // bar. The larger of height and measuredHeight is used, so a title bar not yet laid out
        // still counts. Example: firstView 1800 and title bar 120 give a 1680-tall panel.
        binding.firstView.doOnSizeChanged(viewLifecycleOwner) {
            if (binding.contentLayout.height != it.height) {
                binding.topicPanel.setHeight(
                    it.height - binding.titleBar.height.coerceAtLeast(binding.titleBar.measuredHeight)
                )
                binding.contentLayout.setHeight(it.height)
            }
        }
        binding.addTagView.setOnAntiViolenceClickListener {
            Analytics.trackParams(EventConstants.publishPostAddGame, ResIdMapBuilder.buildParams(args.resIdBean))
            // Remembers whether the keyboard was open before leaving for the game selector, so
            // focus can return afterwards.
            saveFocusAndHideKeyboard()
            PostRouter.selectGame(this, 3)
        }
        binding.addOutfitView.setOnAntiViolenceClickListener {
            Analytics.trackParams(EventConstants.publishPostAddTopic, ResIdMapBuilder.buildParams(args.resIdBean))
            // Starting a topic only inserts # into the editor.
            binding.editText.insertText("#")
        }
        binding.addUgcView.setOnAntiViolenceClickListener {
            saveFocusAndHideKeyboard()
            // Video posts open the video selector. Other posts open the UGC selector, whose card
            // comes back through KEY_UGC_DESIGN below.
            if (args.isPublishVideo) {
                VideoRouter.openVideoSelect(this)
            } else {
                PostRouter.openUgcSelect(this)
            }
        }
        binding.publishButton.setOnAntiViolenceClickListener {
            // validatePost returns a pass flag and a message; a failure shows only the message. On
            // a pass, the editor's topics are stored, the button is disabled and the submit
            // overlay is shown. They stay that way until the muteStatus subscription restores them
            // or leaves the screen.
            withState(vm) { state ->
                val result = vm.validatePost(state, args)
                if (!result.first) {
                    toast(result.second)
                } else if (vm.isPublishEnabled()) {
                    vm.setTopicTags(binding.editText.topicList)
                    binding.publishButton.setEnableWithAlpha(false)
                    binding.submitView.setVisible()
                    vm.submitPost(args.resIdBean)
                } else {
                    toast(R.string.publish_failed)
                }
            }
        }
        binding.topicButton.setOnAntiViolenceClickListener {
            // Leaves tag mode; the editor keeps focus only when shouldKeepFocus says so.
            if (!binding.editText.shouldKeepFocus()) {
                binding.editText.clearFocus()
            }
            setEditMode(false)
            hideKeyboard()
        }
        // A child screen signals a return here. The result is cleared at once so it fires only
        // once, and editor focus is restored.
        childFragmentManager.setFragmentResultListener(
            "request_back_to_publish_post",
            viewLifecycleOwner
        ) { _, _ ->
            clearFragmentResult("request_back_to_publish_post")
            requestEditFocus()
        }
        // A missing or null card is ignored.
        setNavResultListener(UgcSelectFragment.KEY_UGC_DESIGN, viewLifecycleOwner) { key, bundle ->
            bundle.getParcelable<PostUgcDesignCard>(key)?.let(vm::setUgcDesign)
        }
        vm.onEach(PublishPostState::games) {
            val notEmpty = !it.isNullOrEmpty()
            binding.cardList.setVisible(notEmpty)
            // A 10dp gap sits under a shown card list, 20dp when there are no games.
            val marginTop = if (notEmpty) dp(10) else dp(20)
            binding.outfitCardBinding.root.setMargin(top = marginTop)
            binding.ugcDesignCardBinding.root.setMargin(top = marginTop)
        }
        vm.onEach(PublishPostState::randomTags) { result ->
            val notEmpty = !result().isNullOrEmpty()
            // Non-empty tags switch tag mode on, and empty or absent ones switch it off;
            // setEditMode ignores repeats of the current mode.
            setEditMode(notEmpty)
            Logger2.log(if (notEmpty) "tags notNullOrEmpty" else "tags isNullOrEmpty")
        }
        vm.onEach(PublishPostState::content) { text ->
            if (!textInitialized) {
                textInitialized = true
                if (!text.isNullOrEmpty()) {
                    binding.editText.setText(text)
                }
            }
            // count is the remaining budget out of 1000. Image posts can publish with 1 to 1000
            // characters (count 0 to 999). Video posts need only non-empty text, even past 1000.
            val length = text?.length ?: 0
            canAddText = length < 10
            val count = 1000 - length
            if (args.isPublishVideo) {
                binding.publishButton.setEnableWithAlpha(length > 0)
            } else {
                if (count in 0..999) {
                    binding.publishButton.setEnableWithAlpha(true)
                } else {
                    binding.publishButton.setEnableWithAlpha(false)
                }
            }
            // Empty text hides both the indicator and the counter. Within the limit, progress is
            // 100 - count / 10 with integer division, so 250 characters give count 750 and
            // progress 25, and the number appears from 10 remaining down. Over the limit the
            // indicator hides and the negative count shows, e.g. -5 at 1005 characters.
            if (count == 1000) {
                binding.progressIndicator.setGone()
                binding.countText.setInvisible()
            } else if (count >= 0) {
                binding.progressIndicator.setVisible()
                val progress = 100 - count / 10
                binding.progressIndicator.progress = progress
                if (count > 10) {
                    binding.progressIndicator.setIndicatorColor(warningColor)
                    binding.countText.setInvisible()
                } else {
                    binding.progressIndicator.setIndicatorColor(normalColor)
                    binding.countText.setVisible()
                    binding.countText.text = count.toString()
                }
            } else {
                binding.progressIndicator.setGone()
                binding.countText.setVisible()
                binding.countText.text = count.toString()
            }
        }

        vm.onEach(PublishPostState::muteStatus, uniqueOnly()) { result ->
            if (!result.complete) return@onEach
            val value = result()
            // A muted user sees the tip, and the button and overlay are restored so the user can
            // edit and try again.
            if (value?.isMuted == true) {
                toastText(getString(R.string.muted_tip, getString(R.string.muted_tip_2)))
                binding.publishButton.setEnableWithAlpha(true)
                binding.submitView.setGone()
            } else {
                if (vm.isPublishEnabled()) {
                    // Publishes, reports any pending share as successful, marks it completed for
                    // onDestroy and leaves the screen.
                    vm.validateAndPublish(args.resIdBean)
                    args.shareReqId?.let { ShareResult.notifySuccess(it, "post") }
                    shareCompleted = true
                    navigateAfterPublish()
                } else {
                    toast(R.string.publish_failed)
                    binding.publishButton.setEnableWithAlpha(true)
                    binding.submitView.setGone()
                }
            }
        }

        vm.onEach(PublishPostState::delayKeyboard, uniqueOnly()) { show ->
            if (show != null && !keyboardVisible && binding.editText.hasFocus()) {
                KeyboardUtils.showKeyboard(binding.editText)
            }
        }

        vm.onEach(PublishPostState::permissionCallback, uniqueOnly()) { result ->
            when (result?.first) {
                1 -> pickMedia()
                2 -> requestEditFocus()
            }
        }

        vm.onEach(PublishPostState::toast, uniqueOnly()) { spec ->
            val message = spec.getText(requireContext())
            // Empty messages are not shown.
            if (message.isNotEmpty()) {
                toastText(message)
            }
        }

        vm.onEach(PublishPostState::ugcDesign) { card ->
            when (card) {
                null -> binding.ugcDesignCardBinding.root.setGone()
                else -> {
                    binding.ugcDesignCardBinding.root.setVisible()
                    Glide.with(this)
                        .load(card.cover)
                        .into(binding.ugcDesignCardBinding.image)
                    binding.ugcDesignCardBinding.title.text = card.title.orEmpty().ifEmpty {
                        getString(R.string.ugc_default_title)
                    }
                }
            }
        }

        // Outfit sharing is wired only when both the argument and the remote toggle allow it.
        // Otherwise the outfit controls stay hidden and none of the outfit subscriptions exist.
        if (args.enableOutfitShare && PandoraToggle.enableTryOnShare) {
            setVisibleAll(arrayOf<View>(binding.firstSpace, binding.secondSpace, binding.outfitButton), true)
            binding.outfitCardBinding.action.setOnAntiViolenceClickListener {
                saveFocusAndHideKeyboard()
                // pendingTryOn makes onResume call tryOnRoleOutfits once the avatar editor closes.
                pendingTryOn = true
                AvatarRouter.openEditor(requireContext(), FullScreenEditorActivityArgs(2011))
            }
            binding.outfitButton.setOnAntiViolenceClickListener {
                // A tap while the guide tip is visible dismisses the tip first, then toggles
                // sharing.
                if (binding.tryOnTip.visibility == View.VISIBLE) {
                    vm.delayShareOutfitGuideDismiss(false)
                }
                vm.toggleShareAction()
            }
            vm.onEach(PublishPostState::outfits) {
                // The card's visibility and the button's selected state follow whether any outfit
                // in the list has isOutfit set; a null list or no such outfit hides the card.
                val postOutfit = it?.find { item -> item.isOutfit }
                when (postOutfit) {
                    null -> {
                        binding.outfitCardBinding.root.setGone()
                        binding.outfitButton.isSelected = false
                    }

                    else -> {
                        binding.outfitCardBinding.root.setVisible()
                        binding.outfitButton.isSelected = true
                        Glide.with(this)
                            .load(postOutfit.wholeBodyImage)
                            .placeholder(R.drawable.placeholder)
                            .into(binding.outfitCardBinding.image)
                    }
                }
            }
            vm.onEach(PublishPostState::outfitCallback, uniqueOnly()) {
                // The view model asks for one of two dialogs through the codes below, and any
                // other value does nothing. In both dialogs action 1 is the confirm button, and
                // the tracked result is 0 for confirm and 1 for cancel.
                when (it?.first) {
                    // Dialog with outfit_confirm: confirming sets pendingReload and opens the
                    // avatar editor, so onResume reloads outfits; cancelling restores focus and
                    // resets the outfit.
                    1001 -> {
                        saveFocusAndHideKeyboard()
                        ConfirmDialog.Builder(this)
                            .image(R.drawable.icon_outfit_dialog)
                            .content(getString(R.string.outfit_confirm))
                            .confirmButton(getString(R.string.outfit_ok))
                            .cancelButton(getString(R.string.dialog_cancel))
                            .onResult { action ->
                                val result: Int
                                if (action == 1) {
                                    pendingReload = true
                                    AvatarRouter.openEditor(requireContext(), FullScreenEditorActivityArgs(2011))
                                    result = 0
                                } else {
                                    requestEditFocus()
                                    vm.resetOutfit(0, 2)
                                    result = 1
                                }
                                Analytics.trackPair(
                                    EventConstants.publishPostOutfitUpdateResult,
                                    "result" to result.toString()
                                )
                            }.show()
                    }

                    // Dialog with outfit_error: retry reloads the outfit and cancel resets it;
                    // either way focus is restored.
                    1002 -> {
                        saveFocusAndHideKeyboard()
                        ConfirmDialog.Builder(this)
                            .image(R.drawable.icon_outfit_dialog)
                            .content(getString(R.string.outfit_error))
                            .confirmButton(getString(R.string.outfit_retry))
                            .cancelButton(getString(R.string.dialog_cancel))
                            .onResult { action ->
                                requestEditFocus()
                                val result: Int
                                if (action == 1) {
                                    vm.loadOutfitAction()
                                    result = 0
                                } else {
                                    vm.resetOutfit(0, 1)
                                    result = 1
                                }
                                Analytics.trackPair(
                                    EventConstants.publishPostOutfitRetryResult,
                                    "result" to result.toString()
                                )
                            }.show()
                    }

                    else -> {}
                }
            }
            vm.onEach(PublishPostState::outfitGuideCallback) {
                // Guide tip steps: 1 fades the tip in and schedules its dismissal, 2 fades it out
                // and schedules hiding, and 3 removes it through clearPublishingState.
                when (it) {
                    1 -> {
                        binding.tryOnTip.setVisible()
                        binding.tryOnTip.setImageResource(R.drawable.try_on_tip)
                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                        binding.tryOnTip.clearAnimation()
                        binding.tryOnTip.startAnimation(animation)
                        vm.delayShareOutfitGuideDismiss(true)
                    }

                    2 -> {
                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
                        binding.tryOnTip.clearAnimation()
                        binding.tryOnTip.startAnimation(animation)
                        vm.delayShareOutfitGuideHide()
                    }

                    3 -> {
                        clearPublishingState()
                    }
                }
            }
            // Called only after every outfit subscription above is registered.
            vm.enableTryOn()
        }
    }

    // Dragging an item into the delete area and releasing it removes the item.
    private val dragTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            // Release or cancel ends any drag. If the item was over the delete area, its media
            // resource or game card goes to the view model, cards with an analytics event. Then
            // every drag field resets, the hint collapses, and the delete panel slides back down
            // by its own height.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragActive) {
                    val removed = dragging
                    if (dragging) {
                        dragItem?.let { vm.addMediaResource(it.item) }
                        val item = dragCard
                        if (item != null) {
                            val card = item.item
                            Analytics.track(EventConstants.publishPostDeleteCard) {
                                put("game_source", card.resourceType)
                                put("gameid", card.gameId)
                            }
                            vm.addGameCard(card)
                        }
                    }
                    dragView = null
                    dragItem = null
                    dragCard = null
                    dragActive = false
                    dragging = false
                    binding.animationView.progress = 0f
                    animateDeleteHint(false)
                    binding.deleteLayout.animate().translationY(binding.deleteLayout.height.toFloat())
                    if (binding.outfitButton.visibility == View.VISIBLE) {
                        binding.firstView.animate().alpha(1f)
                    }
                    // Returns true only for a drop in the delete area, consuming that release;
                    // every other event returns false, so the list keeps handling it.
                    removed
                } else {
                    false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Compares the dragged view's bottom edge with dragOffset, both in the list's
                // coordinates. Crossing the line flips dragging and the hint once per crossing,
                // not on every move.
                if (dragActive) {
                    val top = dragView?.y ?: 0f
                    val bottom = top + (dragView?.height ?: 0)
                    if (bottom > dragOffset) {
                        if (!dragging) {
                            dragging = true
                            binding.animationView.progress = 1f
                            animateDeleteHint(true)
                        }
                        false
                    } else {
                        if (dragging) {
                            dragging = false
                            binding.animationView.progress = 0f
                            animateDeleteHint(false)
                            false
                        } else {
                            false
                        }
                    }
                } else {
                    false
                }
            }

            else -> false
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.editText)
        keyboardVisible = false
    }

    private fun getPanelHeight(): Int {
        // Distance the bottom panel travels in tag mode; it is 0 until the title bar has been
        // measured.
        return binding.titleBar.measuredHeight
    }

    private fun isTextModeLong(): Boolean = textMode == 1

    // Remembers whether the keyboard was open so the focus can be restored later.
    private fun saveFocusAndHideKeyboard() {
        focusRequested = keyboardVisible
        hideKeyboard()
    }

    private fun requestEditFocus() {
        // Acts only when focus was requested and no permission request is open. It clears
        // focusRequested so later resumes do not refocus, then asks the view model for a delayed
        // keyboard, which arrives through the delayKeyboard subscription.
        if (permissionPending && focusRequested) {
            focusRequested = false
            binding.editText.requestFocusFromTouch()
            vm.delayKeyboard()
        }
    }

    private fun hasVideoMedia(): Boolean =
        withState(vm) { state -> state.medias?.any { it.isVideo } ?: false }

    private fun animateBottomPanel(bottomShow: Boolean) {
        createBottomAnimator(bottomShow).start()
    }

    private fun setupMediaList() {
        // Horizontal media strip; drags of PublishPostMediaItem models feed the drag-to-delete
        // gesture.
        binding.mediaList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.mediaList.setController(mediaController)
        SwipeBuilders.forController(mediaController)
            .forRecyclerView(binding.mediaList)
            .withFlags(14)
            .forModel(PublishPostMediaItem::class.java)
            .buildHelper(
                viewLifecycleOwner,
                object : SwipeBuilders.SwipeCallbacks<PublishPostMediaItem>() {
                    override fun onSwiped(item: PublishPostMediaItem, view: View) {
                        dragEnabled = true
                    }

                    // Runs on draw frames while a media item moves; the first frame of a gesture
                    // records the item and the geometry dragTouchListener needs.
                    override fun onChildDraw(item: PublishPostMediaItem, view: View, position: Int) {
                        if (!dragEnabled) return
                        dragEnabled = false
                        view.getGlobalVisibleRect(visibleRect)
                        // A drag starts only for an item whose whole height is on screen;
                        // dragEnabled stays false until onSwiped.
                        if (visibleRect.height() != view.height) return
                        val top = visibleRect.top
                        binding.deleteLayout.getGlobalVisibleRect(visibleRect)
                        // Subtracting translationY gives the panel's top at rest, since the panel
                        // may still be slid down off screen.
                        val panelTop = visibleRect.top - binding.deleteLayout.translationY.toInt()
                        dragActive = true
                        dragItem = item
                        dragView = view
                        // Maps the panel's top into the list's coordinates. With the item at y 20
                        // in the list and screen y 500, and the panel top at 1500, dragOffset is
                        // 1020, so a 200-tall item reaches it once its y passes 820.
                        dragOffset = panelTop - top + view.y.toInt()
                        // Slides the delete panel in and fades firstView while the outfit button
                        // is shown; the release branch of dragTouchListener reverses both.
                        binding.deleteLayout.animate().translationY(0f)
                        if (binding.outfitButton.visibility == View.VISIBLE) {
                            binding.firstView.animate().alpha(0f)
                        }
                    }
                }
            )
        binding.mediaList.setOnTouchListener(dragTouchListener)
    }

    private fun setupCardList() {
        // Vertical game card list using the same drag-to-delete flow as the media list, with the
        // card held in dragCard.
        binding.cardList.layoutManager = LinearLayoutManager(requireContext())
        binding.cardList.setController(cardController)
        SwipeBuilders.forController(cardController)
            .forRecyclerView(binding.cardList)
            .withFlags(2)
            .forModel(PostGameItem::class.java)
            .buildHelper(
                viewLifecycleOwner,
                object : SwipeBuilders.SwipeCallbacks<PostGameItem>() {
                    override fun canSwipe(item: PostGameItem): Boolean {
                        return dragCard == null || dragCard == item
                    }

                    override fun onSwiped(item: PostGameItem, view: View) {
                        cardDragEnabled = true
                    }

                    override fun onChildDraw(item: PostGameItem, view: View, position: Int) {
                        if (!cardDragEnabled) return
                        cardDragEnabled = false
                        view.getGlobalVisibleRect(visibleRect)
                        if (visibleRect.height() != view.height) return
                        val top = visibleRect.top
                        binding.deleteLayout.getGlobalVisibleRect(visibleRect)
                        val panelTop = visibleRect.top - binding.deleteLayout.translationY.toInt()
                        dragActive = true
                        dragCard = item
                        dragView = view
                        dragOffset = panelTop - top + view.y.toInt()
                        binding.deleteLayout.animate().translationY(0f)
                        if (binding.outfitButton.visibility == View.VISIBLE) {
                            binding.firstView.animate().alpha(0f)
                        }
                    }
                }
            )
        binding.cardList.setOnTouchListener(dragTouchListener)
    }

    private fun setupTagList() {
        // Tags are tap-only; this list gets no swipe helper.
        binding.tagList.layoutManager = LinearLayoutManager(requireContext())
        binding.tagList.setController(tagController)
    }

    private fun prefillTopics() {
        // Writes one #name followed by a space per tag, so tags A and B give "#A #B ". Nothing is
        // written when there are no tags.
        val tagText = StringBuilder()
        args.tags?.forEach { tag ->
            tagText.append("#").append(tag.tagName).append(" ")
        }
        if (!args.tags.isNullOrEmpty()) {
            binding.editText.setTopicText(tagText.toString())
        }
    }

    private fun createBottomAnimator(bottomShow: Boolean): ObjectAnimator {
        // Showing slides the bottom panel up by the title bar's height over 200 ms, and hiding
        // slides it back to 0. The animator is stored so onDestroyView can cancel it.
        val animator = if (bottomShow) {
            ObjectAnimator.ofFloat(
                binding.bottomPanel, "translationY", 0f,
                -getPanelHeight().toFloat()
            ).setDuration(200)
        } else {
            ObjectAnimator.ofFloat(
                binding.bottomPanel, "translationY",
                -getPanelHeight().toFloat(), 0f
            ).setDuration(200)
        }
        this.bottomAnimator = animator
        return animator
    }

    /**
     * Adds one item per supported media, with an index that counts only supported items. An add
     * tile follows while there is no video and fewer than 9 images, so three images give three
     * items plus the tile, while nine images or one video give none. A supported item that is
     * neither video nor image makes check throw IllegalStateException.
     */
    private fun buildMediaController(): MetaEpoxyController =
        simpleControllerWithProp(vm, PublishPostState::medias) { medias ->
            var hasVideo = false
            var imageCount = 0
            var index = 0
            medias?.forEach { media ->
                if (media.isSupported) {
                    if (media.isVideo) {
                        hasVideo = true
                    } else {
                        check(media.isImage) { "Unsupported media type" }
                        imageCount++
                    }
                    addPublishMediaItem(media, index, itemListener)
                    index++
                }
            }
            if (!hasVideo && imageCount in 0..8) {
                addPublishMediaAddItem(itemListener)
            }
        }

    /**
     * Game cards in state order, with 10dp spacing above every card except the first.
     */
    private fun buildCardController(): MetaEpoxyController =
        simpleControllerWithProp(vm, PublishPostState::games) { cards ->
            val spacing = dp(10)
            cards?.forEachIndexed { index, card ->
                addGameItem(card, if (index == 0) 0 else spacing, false, itemListener)
            }
        }

    /**
     * Tags render only for a Success result; loading and failed results leave the list empty.
     */
    private fun buildTagController(): MetaEpoxyController =
        simpleControllerWithProp(vm, PublishPostState::randomTags) { tags ->
            if (tags is Success<*>) {
                tags()?.forEach { tag ->
                    addTagItem(tag, itemListener)
                }
            }
        }

    private fun onBackButton() {
        // A draft with blank text and no media or games closes at once. Otherwise a confirm dialog
        // asks: action 1 leaves, and any other result restores editor focus.
        withState(vm) { state ->
            if (state.content.isNullOrBlank() && state.medias.isNullOrEmpty() && state.games.isNullOrEmpty()) {
                popBack()
                return@withState
            }
            saveFocusAndHideKeyboard()
            ConfirmDialog.Builder(this)
                .content(getString(R.string.publish_exit_confirm))
                .cancelButton(getString(R.string.dialog_cancel))
                .confirmButton(getString(R.string.publish_exit))
                .highlightConfirm(true)
                .onResult { action ->
                    if (action == 1) {
                        popBack()
                    } else {
                        requestEditFocus()
                    }
                }
                .show()
        }
    }

    private fun requestMissingPermissions() {
        // The keyboard state is saved first because a permission dialog may cover the screen.
        saveFocusAndHideKeyboard()
        val sdkInt = Build.VERSION.SDK_INT
        // LOCAL_MEDIA is checked from API 33 on and EXTERNAL_STORAGE below it. With the permission
        // already granted, no request is made and picking starts directly.
        val missing = if (sdkInt >= 33 &&
            !PermissionRequest.hasPermissions(requireContext(), PermissionType.LOCAL_MEDIA.permissions.toList())
        ) {
            PermissionType.LOCAL_MEDIA
        } else if (sdkInt < 33 &&
            !PermissionRequest.hasPermissions(requireContext(), PermissionType.EXTERNAL_STORAGE.permissions.toList())
        ) {
            PermissionType.EXTERNAL_STORAGE
        } else {
            null
        }
        if (missing != null) {
            // Keeps requestEditFocus idle while the system dialog is up, and both callbacks re-arm
            // it. Granting sends result 1, which the permissionCallback subscription turns into
            // pickMedia. A refusal without a trip to settings sends 2 to restore focus; going to
            // settings sends nothing.
            permissionPending = false
            PermissionRequest.newBuilder(requireActivity())
                .addPermissions(missing)
                .withSettingsDialog()
                .withAllGranted {
                    permissionPending = true
                    vm.onPermissionResult(1)
                }
                .withResultCallback { goSettings ->
                    permissionPending = true
                    if (!goSettings) {
                        vm.onPermissionResult(2)
                    }
                }
                .request()
        } else {
            // The permission is already held, so picking starts right away.
            pickMedia()
        }
    }

    private fun animateDeleteHint(inDeleteArea: Boolean) {
        // Skips when the hint already shows the target text. Otherwise it animates
        // textAnimatedIndex from its current value, so a reversed animation continues from where
        // the last one stopped, and each frame shows a prefix (mode 1) or a suffix (mode 2) of
        // expandedText.
        if (inDeleteArea && binding.deleteHintText.text == expandedText ||
            !inDeleteArea && binding.deleteHintText.text == collapsedText
        ) {
            return
        }
        textAnimator?.cancel()
        // Example with collapsedText length 6 and expandedText length 10: mode 1 runs 6 to 10
        // going in and back to 6 coming out; mode 2 runs 4 to 0 going in and back to 4 coming out.
        val animator = if (inDeleteArea) {
            ValueAnimator.ofInt(textAnimatedIndex, if (isTextModeLong()) expandedText.length else 0)
        } else {
            ValueAnimator.ofInt(
                textAnimatedIndex,
                if (isTextModeLong()) collapsedText.length else expandedText.length - collapsedText.length
            )
        }
        animator.duration = 100
        animator.addUpdateListener {
            textAnimatedIndex = it.animatedValue as Int
            binding.deleteHintText.text = expandedText.substring(
                if (isTextModeLong()) 0 else textAnimatedIndex,
                if (isTextModeLong()) textAnimatedIndex else expandedText.length
            )
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // After a collapse the hint is set to collapsedText itself, which is what the early
            // return above compares against.
            override fun onAnimationEnd(animation: Animator) {
                textAnimator = null
                if (!inDeleteArea) {
                    binding.deleteHintText.text = collapsedText
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        textAnimator = animator
    }

    private fun backToGame(gameId: String, packageName: String) {
        GameBackHelper.backToGame(gameId)
    }

    private fun pickVideo() {
        // Video-post picker: a toast refuses when a video is already attached. Otherwise a
        // single-video gallery opens, capped at 1800 seconds for filtering and recording, and the
        // choice is appended to the state.
        val context = context ?: return
        withState(vm) { _ ->
            if (hasVideoMedia()) {
                toast(R.string.post_video_limit)
                return@withState
            }
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(1)
                .setFilterVideoMaxSecond(1800)
                .setRecordVideoMaxSecond(1800)
                .setImageEngine(GlideEngine)
                .setCompressEngine(ImageCompressEngine())
                .setSelectorUIStyle(PictureStyleFactory.createStyle(context))
                .setSelectLimitTipsListener { tipContext, _, _, limitType ->
                    tipContext?.showToastResId(
                        if (limitType == 1) R.string.post_video_duration_limit else R.string.post_video_limit
                    )
                    true
                }
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        vm.appendMediaResources(result)
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * Tag mode shows the tag list, topic panel and topic button. Normal mode shows the cards,
     * publish button, actions and content, and brings the outfit and UGC cards back only when the
     * state holds them. Repeating the current mode does nothing, so the bottom panel animates once
     * per change.
     */
    private fun setEditMode(tagMode: Boolean) {
        if (editMode == tagMode) return
        editMode = tagMode
        binding.tagList.setVisible(tagMode)
        binding.topicPanel.setVisible(tagMode)
        binding.cardList.setVisible(!tagMode)
        binding.topicButton.setVisible(tagMode)
        binding.publishButton.setVisible(!tagMode)
        binding.actionLayout.setVisible(!tagMode)
        binding.contentLayout.setVisible(!tagMode)
        val state = vm.snapshotState()
        binding.outfitCardBinding.root.setVisible(!tagMode && state.outfits != null)
        binding.ugcDesignCardBinding.root.setVisible(!tagMode && state.ugcDesign != null)
        animateBottomPanel(tagMode)
    }

    private fun pickMedia() {
        // Video posts go to pickVideo instead.
        if (args.isPublishVideo) {
            pickVideo()
            return
        }
        // Returns when detached, since the picker style needs a context.
        val context = context ?: return
        withState(vm) { state ->
            var hasVideo = false
            var imageCount = 0
            state.medias?.forEach { media ->
                if (media.isVideo) {
                    hasVideo = true
                } else if (media.isImage) {
                    imageCount++
                }
            }
            if (!hasVideo && imageCount < 9) {
                val mimeType = if (imageCount > 0) SelectMimeType.ofImage() else SelectMimeType.ofAll()
                PictureSelector.create(this)
                    .openGallery(mimeType)
                    .setMaxSelectNum(9 - imageCount)
                    .setMaxVideoSelectNum(1)
                    .setSelectMaxFileSize(307200L)
                    .setImageEngine(GlideEngine)
                    .setCompressEngine(ImageCompressEngine())
                    .setSelectorUIStyle(PictureStyleFactory.createStyle(context))
                    .setSelectLimitTipsListener { tipContext, _, _, limitType ->
                        tipContext?.showToastResId(
                            if (limitType == 1) R.string.post_image_size_limit else R.string.post_media_limit
                        )
                        true
                    }
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            vm.appendMediaResources(result)
                        }

                        override fun onCancel() {}
                    })
            } else {
                toast(R.string.post_media_limit)
            }
        }
    }

    private fun navigateAfterPublish() {
        // With clearTopBackFeed the app returns to the feed; otherwise only this screen is popped.
        if (args.clearTopBackFeed) {
            MainRouter.backToFeed(requireContext(), null)
        } else {
            popBack()
        }
    }

    private fun popBack() {
        // When the screen was opened from a game (both the game id and package name set), the game
        // is brought back first. The publish destination and everything above it are then popped.
        val gameId = args.fromGameId
        val packageName = args.fromPkgName
        if (!gameId.isNullOrEmpty() && !packageName.isNullOrEmpty()) {
            backToGame(gameId, packageName)
        }
        findNavController().popBackStack(R.id.publishPost, true)
    }

    // Returns true when the touch point is outside every interactive view.
    private fun isTouchOutside(rect: Rect, x: Int, y: Int): Boolean {
        // Includes the current children of all three lists, so items added after setup are checked
        // too. rect is overwritten per view, and the first hit returns false.
        val views = buildList<View> {
            add(binding.backButton)
            addAll(binding.mediaList.childViews())
            addAll(binding.cardList.childViews())
            add(binding.outfitCardBinding.root)
            add(binding.ugcDesignCardBinding.root)
            addAll(binding.tagList.childViews())
            add(binding.outfitButton)
            add(binding.addOutfitView)
            add(binding.addTagView)
            add(binding.topicButton)
        }
        for (view in views) {
            view.getGlobalVisibleRect(rect)
            if (rect.contains(x, y)) {
                return false
            }
        }
        return true
    }

    private fun clearPublishingState() {
        // Acts only while the tip is visible, so a second call finds it gone and does nothing.
        if (binding.tryOnTip.visibility == View.VISIBLE) {
            binding.tryOnTip.clearAnimation()
            binding.tryOnTip.setImageBitmap(null)
            binding.tryOnTip.setGone()
            vm.clearPublishingState()
        }
    }

    override fun getPageName(): String = "publish_post"

    /**
     * Listener shared by the items of all three controllers.
     */
    private val itemListener = object : PublishCardListener {
        override fun onTagRemoved(item: PostTag) {
            // Passes the removed tag's "#name " text to setReplaceTopic and leaves tag mode.
            binding.editText.setReplaceTopic("#" + item.tagName + " ")
            setEditMode(false)
        }

        override fun onMediaClick(item: PostMediaResource, index: Int) {
            when {
                // Previews every attached image. The index counts videos as well as images, so it
                // is clamped to the last path: with a video followed by two images, tapping the
                // second image gives index 2, clamped to 1.
                item.isImage -> {
                    saveFocusAndHideKeyboard()
                    val paths = withState(vm) { it.medias }?.filter { media -> media.isImage }
                        ?.map { it.resPath }
                        ?.toTypedArray()
                    if (!paths.isNullOrEmpty()) {
                        ImgPreDialogFragment.show(
                            requireActivity(),
                            paths,
                            "publish_post",
                            index.coerceAtMost(paths.size - 1),
                            true,
                        )
                    }
                }

                item.isVideo -> {
                    saveFocusAndHideKeyboard()
                    // Loads the tapped video into the shared player, keyed by its path plus the
                    // source's extra info, pauses it and opens the full-screen player.
                    val playerController: VideoPlayerController by inject()
                    val mediaItem = MediaItem.fromUri(item.resPath).buildUpon()
                        .setMediaId(item.resPath + args.resIdBean.getExtraInfo().orEmpty())
                        .build()
                    playerController.setMediaItem(mediaItem)
                    playerController.pause()
                    VideoRouter.openFullScreen(this@PublishPostFragment, "publish_post")
                }
            }
        }

        override fun onRetry() {
            // Handles the add tile: checks storage permission, then picks media.
            Analytics.track(EventConstants.publishPostAddMedia) {
                ResIdMapBuilder.buildParams(args.resIdBean)
            }
            requestMissingPermissions()
        }
    }

    companion object
}

// The publish layout's views under the names this screen gives them.
private val FragmentPublishPostBinding.mediaList get() = recyclerView
private val FragmentPublishPostBinding.cardList get() = secondRecyclerView
private val FragmentPublishPostBinding.tagList get() = thirdRecyclerView
private val FragmentPublishPostBinding.backButton get() = titleBar
private val FragmentPublishPostBinding.tryOnTip get() = firstImage
private val FragmentPublishPostBinding.outfitButton get() = secondImage
private val FragmentPublishPostBinding.contentLayout get() = firstLayout
private val FragmentPublishPostBinding.topicPanel get() = secondLayout
private val FragmentPublishPostBinding.bottomPanel get() = thirdLayout
private val FragmentPublishPostBinding.deleteLayout get() = fourthLayout
private val FragmentPublishPostBinding.actionLayout get() = linearLayout
private val FragmentPublishPostBinding.countText get() = firstTextView
private val FragmentPublishPostBinding.deleteHintText get() = secondTextView
private val FragmentPublishPostBinding.publishButton get() = thirdTextView
private val FragmentPublishPostBinding.addOutfitView get() = fourthTextView
private val FragmentPublishPostBinding.addTagView get() = fifthTextView
private val FragmentPublishPostBinding.addUgcView get() = sixthTextView
private val FragmentPublishPostBinding.topicButton get() = seventhTextView
private val FragmentPublishPostBinding.submitView get() = secondView
/**
 * On both card bindings, image is the cover view; the outfit card's action is the tap target that
 * opens the avatar editor for a try-on.
 */
private val ItemPostOutfitCardEditBinding.image get() = coverImage
private val ItemPostOutfitCardEditBinding.action get() = secondaryText
private val ItemPostUgcDesignCardEditBinding.image get() = coverImage
private val ItemPostUgcDesignCardEditBinding.title get() = titleText
