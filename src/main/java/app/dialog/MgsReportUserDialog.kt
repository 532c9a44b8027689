/*
 * Runs a dialog for reporting a user, with a title, report reasons, an attachment grid for images
 * or a video, an optional free-text reason and a submit footer. The Koin-injected view model holds
 * the reasons, attachments, selected reason and submit result. The dialog observes them with
 * observeForever from construction, and dismiss removes every observer. Picking media registers
 * the dialog on the event bus, opens a local selector and receives the choice in
 * onPictureSelectResult. When the layout has a second reason list, reasons are split between both
 * lists by measured view heights.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.talrotix.gpark.R
import elvotec.CpEventBus
import com.talrotix.gpark.data.model.event.ts.LocalChooseImageEvent
import com.talrotix.gpark.data.model.reportBlock.ReportAttachment
import com.talrotix.gpark.data.model.reportBlock.ReportReasonItem
import com.talrotix.gpark.data.model.reportBlock.ReportRequest
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.databinding.DialogMgsReportUserBinding
import report.AppReportUserViewModel
import app.report.ui.FeedbackImageAdapter
import app.report.ui.ReportOptionGameAdapter
import app.lifecycle2.setSafeClickListener
import app.lifecycle2.dp
import app.util2.GsonUtil
import app.viewutil.ToastUtil
import app.logging.Logger2 as Logger3
import app.mgs.launch.RoomActionLauncher
import app.navigation.DeepLinkRouter
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents
import app.data.base.Resource
import app.errors.ApiException
import app.data.base.ResourceUtils
import app.data.base.ResourceUtils.isSuccess
import app.data.base.ResourceUtils.getData
import app.dialogmanager.DialogWindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.greenrobot.eventbus.Subscribe
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min

/**
 * Builds its whole view tree and starts observing inside the constructor, so creating an instance
 * already triggers loadReasons on the view model.
 */
class MgsReportUserDialog(
    private val context: Context,
    private val activity: Activity,
    private val userId: String,
    private val title: String,
    private val additionalInfo: String,
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Stays null until initBinding runs, and stays null for good when init leaves early without a
     * window, which is why members use safe calls.
     */
    private var binding: DialogMgsReportUserBinding? = null
    /**
     * Set once in init and read by bindAdapters and reasonsObserver, so it must be assigned before
     * either of them runs.
     */
    private var hasOptionalView = false
    /**
     * Holds the coroutine waiting for view measurements; it is cancelled before each new split and
     * in dismiss so a stale split cannot overwrite newer data.
     */
    private var distributeJob: Job? = null
    /**
     * Set only by a successful submit result, just before dismiss, so that dismiss skips its
     * tracking event.
     */
    private var submitted = false

    private val viewModel: AppReportUserViewModel by inject()
    private val reasonAdapter by lazy { ReportOptionGameAdapter() }
    private val secondReasonAdapter by lazy { ReportOptionGameAdapter() }
    /**
     * Lazy and dereferences binding with !!, so it must first be touched after initBinding;
     * bindAdapters is the first place that does.
     */
    private val attachmentAdapter by lazy { FeedbackImageAdapter(Glide.with(binding!!.root)) }
    /**
     * MainScope runs on the main dispatcher; here it only launches distributeJob.
     */
    private val scope by lazy { MainScope() }

    /**
     * Splits reasons across two lists when the second list exists, otherwise fills the single
     * reason list.
     */
    private val reasonsObserver = Observer<List<ReportReasonItem>?> { reasonList ->
        if (hasOptionalView) {
            distributeReasonList(reasonList)
        } else {
            reasonAdapter.replaceData(reasonList)
        }
    }

    /**
     * A null list reaches the adapter as null; otherwise a copy is used so the placeholder is
     * never added to the view model's own list.
     */
    private val attachmentsObserver = Observer<List<ReportAttachment>?> { attachmentList ->
        val attachmentItems = attachmentList?.toMutableList()?.apply {
            // Example: one image gives isEmpty false, canAddVideo false and canAddImage true, so
            // the placeholder is added; three images or one video make all three false, so none is
            // added.
            val typeInfo = checkAttachmentTypes(attachmentList)
            // Append the "add" placeholder while more media may still be attached
            if (typeInfo.first || typeInfo.second || typeInfo.third) {
                add(ReportAttachment(true, null, null))
            }
        }
        // The footer opacity is refreshed after each attachment change because it depends on
        // whether any attachment exists.
        attachmentAdapter.replaceData(attachmentItems)
        updateSubmitAlpha()
    }

    /**
     * Only the reason with id 8 shows the free-text input; any other reason or null hides it.
     */
    private val selectedReasonObserver = Observer<ReportReasonItem?> { selectedItem ->
        binding?.reasonInput?.visibility = (if (selectedItem?.id == 8) View.VISIBLE else View.GONE)
        updateSubmitAlpha()
    }

    /**
     * Success requires both a success resource and data equal to true; any other outcome hides the
     * loading view, shows a mapped error toast and leaves the dialog open for another try.
     */
    private val submitResultObserver = Observer<Resource<Boolean>> { result ->
        if (isSuccess(result) && getData(result) == true) {
            binding?.loadingView?.hide()
            RoomActionLauncher.onReportSucceed(context, activity)
            // Must be set before dismiss, which reads it to decide whether to track the page
            // event.
            submitted = true
            dismiss()
        } else {
            binding?.loadingView?.hide()
            ToastUtil.show(
                ApiException.getErrorMessage(
                    context,
                    ResourceUtils.errorMsgException(result)
                )
            )
        }
    }

    /**
     * Runs during construction, after the property initializers above, so the observers exist
     * before observeViewModel registers them.
     */
    init {
        init()
    }

    private fun init() {
        // Without a window, dismiss runs before any observer is registered, and binding stays
        // null.
        if (window == null) {
            dismiss()
            return
        }
        // The binding must exist before the title, click listeners and adapters are set up.
        initBinding()
        binding?.run {
            titleText.text = title
            // The second reason list only exists in some layout variants
            hasOptionalView = findViewById<View?>(R.id.rv_second_reason) != null
        }
        bindClickListeners()
        bindAdapters()
        observeViewModel()
    }

    private fun initBinding() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The binding is stored in the field before the window is configured, so later members can
        // reach it.
        val binding = DialogMgsReportUserBinding.inflate(LayoutInflater.from(context))
            .also { this@MgsReportUserDialog.binding = it }
        DialogWindowHelper.configureDialog(
            activity,
            context,
            this,
            binding.root,
            0.75f,
            Gravity.CENTER,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Returns whether no media is attached yet, whether a video may be added
     * and whether more images may be added.
     */
    private fun checkAttachmentTypes(attachmentList: List<ReportAttachment>?): Triple<Boolean, Boolean, Boolean> {
        val videoCount =
            attachmentList?.count { PictureMimeType.isHasVideo(it.localMedia?.mimeType) }
                ?: 0
        val imageCount =
            attachmentList?.count { PictureMimeType.isHasImage(it.localMedia?.mimeType) }
                ?: 0
        val isEmpty = videoCount == 0 && imageCount == 0
        // Images and a video are exclusive: a video is allowed only with no attachments, and
        // images only with no video and fewer than three images, so two images still allow one
        // more.
        val canAddVideo = imageCount <= 0 && videoCount < 1
        val canAddImage = videoCount <= 0 && imageCount < 3
        return Triple(isEmpty, canAddVideo, canAddImage)
    }

    private fun observeViewModel() {
        viewModel.run {
            reasonList.observeForever(reasonsObserver)
            attachmentList.observeForever(attachmentsObserver)
            selectedReason.observeForever(selectedReasonObserver)
            reportResult.observeForever(submitResultObserver)
            // Called after all four observers are attached so the first loaded reasons reach
            // reasonsObserver.
            loadReasons()
        }
    }

    private fun bindAdapters() {
        binding?.run {
            // Clicks in either reason list go through the same selectReason, so only one reason is
            // selected at a time.
            reasonList.adapter = reasonAdapter.apply {
                setOnItemClickListener { _, index ->
                    viewModel.selectReason(getItem(index))
                }
            }

            if (hasOptionalView) {
                mediaList?.adapter = secondReasonAdapter
                secondReasonAdapter.setOnItemClickListener { _, index ->
                    viewModel.selectReason(secondReasonAdapter.getItem(index))
                }
            }

            // The remove icon deletes its item through the view model, while item clicks act only
            // on the add placeholder.
            imageList.adapter = attachmentAdapter.apply {
                addChildClickViewIds(R.id.iv_remove)
                setOnChildClickListener { _, index ->
                    viewModel.removeAttachment(getItem(index))
                }
                setOnItemClickListener { _, index ->
                    if (!getItem(index).isAdd) {
                        return@setOnItemClickListener
                    }
                    val attachmentList = viewModel.attachmentList.value
                    val videoCount =
                        attachmentList?.count { PictureMimeType.isHasVideo(it.localMedia?.mimeType) }
                            ?: 0
                    val imageCount =
                        attachmentList?.count { PictureMimeType.isHasImage(it.localMedia?.mimeType) }
                            ?: 0
                    // Branches are checked in order first, third, second, so the combined picker
                    // panel wins over the single-type selectors.
                    val typeInfo = viewModel.canSelectMedia(attachmentList)
                    when {
                        typeInfo.first -> {
                            // Registering before opening the selector lets onPictureSelectResult
                            // receive the chosen media.
                            CpEventBus.register(this@MgsReportUserDialog)
                            // With no attachments this is showPickerPanel(1, 3).
                            showPickerPanel(1 - videoCount, 3 - imageCount)
                        }

                        typeInfo.third -> {
                            CpEventBus.register(this@MgsReportUserDialog)
                            // Example: with one image already attached the selector allows 2 more.
                            DeepLinkRouter.openLocalPictureSelector(
                                activity,
                                3 - imageCount,
                                SelectMimeType.ofImage(),
                                false,
                                null
                            )
                        }

                        typeInfo.second -> {
                            CpEventBus.register(this@MgsReportUserDialog)
                            DeepLinkRouter.openLocalPictureSelector(
                                activity,
                                3 - imageCount,
                                SelectMimeType.ofVideo(),
                                false,
                                60
                            )
                        }
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding?.run {
            // The header's empty listener consumes taps so they do not reach the root, whose tap
            // dismisses the dialog.
            footerLayout.setSafeClickListener { onSubmitClick() }
            headerLayout.setOnClickListener { }
            root.setOnClickListener { dismiss() }
            divider.setOnClickListener { dismiss() }

            reasonInput.setOnClickListener {
                // Opens an input dialog seeded with the current text and the limit 50; only text
                // changes are copied back, while confirm and cancel change nothing.
                RoomActionLauncher.showInputDialog(
                    context,
                    activity,
                    context.getString(R.string.report_input_hint),
                    reasonInput.text.toString(),
                    50,
                    object : MgsInputDialog.InputListener {
                        override fun onConfirm(text: String) {}

                        override fun onTextChanged2(text: String) {
                            reasonInput.setText(text)
                        }

                        override fun onCancel(text: String) {}
                    })
            }

            // Both the cancel option and a tap on the scroll view close the media type panel.
            mediaTypeLayout.cancelOption.setSafeClickListener { hidePickerPanel() }
            scrollView.setSafeClickListener { hidePickerPanel() }
        }
    }


    private fun onSubmitClick() {
        // A reason is checked before attachments, so only the first missing requirement is
        // reported and no request or loading view is started.
        if (viewModel.selectedReason.value == null) {
            ToastUtil.show(context.getString(R.string.report_select_reason))
            return
        }
        val attachmentList = viewModel.attachmentList.value
        if (attachmentList.isNullOrEmpty()) {
            ToastUtil.show(context.getString(R.string.report_select_image))
            return
        }

        // The reason id goes both to the analytics event and, as a string, to the report request.
        val reasonId = viewModel.selectedReason.value?.id ?: -1
        EventTracker.dispatch(AnalyticsEvents.LIBRARY_ITEM_REVIEW_PUBLISH_CLICK) {
            put("reason", reasonId)
            put("source", "3")
        }
        // The same userId fills both reportedId and reportedUid, and additionalInfo is wrapped in
        // UserAdditional and serialized to JSON.
        viewModel.report(
            type = ReportType.ReportUser,
            reportedId = userId,
            reason = reasonId.toString(),
            reportedUid = userId,
            content = binding?.reasonInput?.text.toString(),
            source = "game",
            additional = GsonUtil.toJsonSafe(ReportRequest.UserAdditional(additionalInfo))
        )
        // Stays shown until a result hides it.
        binding?.loadingView?.show()
    }

    /**
     * The option listeners are set again on every call, so each uses the remaining counts from the
     * latest click; each option opens its selector and then hides the panel.
     */
    private fun showPickerPanel(remainMaxVideoCount: Int, remainMaxImageCount: Int) {
        binding?.run {
            scrollView.visibility = View.VISIBLE
            mediaTypeLayout.root.visibility = View.VISIBLE
            mediaTypeLayout.imageOption.setSafeClickListener {
                DeepLinkRouter.openLocalPictureSelector(
                    activity,
                    remainMaxImageCount,
                    SelectMimeType.ofImage(),
                    false,
                    null
                )
                hidePickerPanel()
            }
            mediaTypeLayout.videoOption.setSafeClickListener {
                DeepLinkRouter.openLocalPictureSelector(
                    activity,
                    remainMaxVideoCount,
                    SelectMimeType.ofVideo(),
                    false,
                    60
                )
                hidePickerPanel()
            }
        }
    }

    private fun hidePickerPanel() {
        binding?.scrollView?.visibility = View.GONE
        binding?.mediaTypeLayout?.root?.visibility = View.GONE
    }

    /**
     * The reason list's current height decides how many reasons fit in the first list; the rest go
     * to the second list.
     */
    private fun distributeReasons(
        imageListHeight: Int,
        bodyLayoutHeight: Int,
        reasonListHeight: Int,
        reasonList: List<ReportReasonItem>
    ) {
        // Only written to the log line below; it does not affect the split.
        val maxAvailableHeight =
            max(
                (bodyLayoutHeight -
                        (dp(76) +
                                imageListHeight +
                                dp(4) +
                                dp(48)) -
                        dp(24)),
                0
            )

        // Example: a height of 300 px with dp(30) at 90 px gives 3 rows, so with 10 reasons the
        // first list gets 3 and the second 7.
        val firstListDataCount = min(
            max(reasonListHeight / dp(30), 0),
            reasonList.size
        )
        // Never negative because firstListDataCount is at most the list size, so takeLast returns
        // exactly the reasons not taken first.
        val secondListDataCount = min(max(reasonList.size - firstListDataCount, 0), reasonList.size)

        val firstList = reasonList.take(firstListDataCount)
        val secondList = reasonList.takeLast(secondListDataCount)

        Logger3.log(
            "check_report " + "$imageListHeight $bodyLayoutHeight $reasonListHeight $maxAvailableHeight $firstListDataCount $secondListDataCount"
        )

        reasonAdapter.replaceData(firstList)
        secondReasonAdapter.replaceData(secondList)
    }

    private fun distributeReasonList(reasonList: List<ReportReasonItem>?) {
        // Null or empty input clears the second list, and the first list gets the input as is.
        if (reasonList.isNullOrEmpty()) {
            reasonAdapter.replaceData(reasonList)
            secondReasonAdapter.replaceData(emptyList())
            return
        }

        // bodyLayout is nullable in the binding, and without it no split is attempted.
        if (binding?.bodyLayout == null) return
        distributeJob?.cancel()
        var imageListHeight = binding!!.imageList.height
        var bodyLayoutHeight = binding?.bodyLayout?.height ?: 0
        var reasonListHeight = binding!!.reasonList.height
        // When all three views already have a height, the split runs at once and no coroutine is
        // started.
        if (imageListHeight > 0 && bodyLayoutHeight > 0 && reasonListHeight > 0) {
            distributeReasons(
                imageListHeight,
                bodyLayoutHeight,
                reasonListHeight,
                reasonList
            )
            return
        }

        // Views are not measured yet, so wait for their layout before splitting the list
        distributeJob = scope.launch {
            // Each post runs after the pending layout pass, and heights are read one after another
            // and clamped at zero; if a view is null, post is never called and the job stays
            // suspended until cancelled.
            imageListHeight = suspendCoroutine<Int> {
                binding?.imageList?.post {
                    it.resume(max(binding!!.imageList.height, 0))
                }
            }

            bodyLayoutHeight = suspendCoroutine<Int> {
                binding?.bodyLayout?.post {
                    it.resume(max(binding!!.bodyLayout!!.height, 0))
                }
            }

            reasonListHeight = suspendCoroutine<Int> {
                binding?.reasonList?.post {
                    it.resume(max(binding!!.reasonList.height, 0))
                }
            }

            // The adapters are updated on the main thread.
            withContext(Dispatchers.Main) {
                distributeReasons(
                    imageListHeight,
                    bodyLayoutHeight,
                    reasonListHeight,
                    reasonList
                )
            }
        }
    }

    @Subscribe
    fun onPictureSelectResult(event: LocalChooseImageEvent) {
        // Unregisters first so that one selection is handled once; a null media list adds nothing.
        CpEventBus.unregister(this)
        event.mediaList?.let { viewModel.addMedia(it) }
    }

    private fun updateSubmitAlpha() {
        val reasonSelected = viewModel.selectedReason.value != null
        val hasAttachment = !viewModel.attachmentList.value.isNullOrEmpty()
        // Only changes opacity; the footer stays clickable, and onSubmitClick repeats both checks.
        binding?.footerLayout?.alpha = if (reasonSelected && hasAttachment) 1.0f else 0.5f
    }

    override fun dismiss() {
        if (!submitted) {
            // Fires on every dismissal that did not follow a successful submit, including a
            // dismissal from init without a window.
            EventTracker.track(AnalyticsEvents.C_EVENT_SHOW_PAGE)
        }
        // Cancelling here stops a pending layout wait from updating adapters after the dialog is
        // gone.
        distributeJob?.cancel()
        distributeJob = null
        // The event bus registration and all four forever-observers are dropped before the dialog
        // is closed.
        CpEventBus.unregister(this)
        viewModel.reasonList.removeObserver(reasonsObserver)
        viewModel.attachmentList.removeObserver(attachmentsObserver)
        viewModel.selectedReason.removeObserver(selectedReasonObserver)
        viewModel.reportResult.removeObserver(submitResultObserver)
        super.dismiss()
    }
}
