/*
 * Runs the screen for reporting another user: the user picks a reason, attaches images or a video,
 * and submits. Taps in the two lists go to the ViewModel. The ViewModel's LiveData flows back
 * through observeViewModel into the adapters, the reason input and the submit button's look.
 * submitReport checks the input, shows a loader and calls viewModel.report. The reportResult
 * observer then either returns a success flag to the caller through the nav argument's requestKey,
 * or shows an error toast. The submitted flag, set only on success, decides whether onDestroyView
 * logs the cancel event.
 */
package com.talrotix.gpark.ui.reportBlock.user

import app.analytics3.AnalyticsEvents
import analytics.Analytics
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.reportBlock.ReportAttachment
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.databinding.FragmentAppReportUserBinding
import app.dialogmanager.SimpleListDialog
import app.lifecycle2.navigateUp
import app.lifecycle2.setFragmentResult
import app.lifecycle2.showTipResId
import app.lifecycle2.showToastText
import app.lifecycle2.singleClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import picture.ImageCompressEngine
import picture.GlideEngine
import report.AppReportUserViewModel
import app.report.ui.AppReportUserFragmentArgs
import app.report.ui.FeedbackImageAdapter
import app.report.ui.ReportOptionAdapter
import app.errors.ApiException
import app.data.base.dataOrNull
import app.data.base.ResourceUtils
import app.util2.PictureStyleFactory
import app.storage3.viewBinding

class AppReportUserFragment : BaseFragment() {
    override val binding by viewBinding(FragmentAppReportUserBinding::inflate)

    /**
     * Supplies targetUerName for the header, targetUid and source for the report call, and
     * requestKey for the fragment result sent back on success.
     */
    val reportParams by navArgs<AppReportUserFragmentArgs>()
    private val viewModel: AppReportUserViewModel by viewModel()
    val reasonAdapter by lazy { ReportOptionAdapter() }
    private val attachmentAdapter by lazy { FeedbackImageAdapter(Glide.with(this)) }
    /**
     * Stays false until a report succeeds; onDestroyView reads it to choose whether to log the
     * cancel event.
     */
    private var submitted = false

    override fun getPageName(): String = "report_user"

    override fun initView() {
        binding.extraText.text = reportParams.targetUerName
        binding.titleBar.setOnBackAntiViolenceClickedListener {
            navigateUp()
        }
        binding.submitText.singleClick { submitReport() }

        binding.optionList.adapter = reasonAdapter
        reasonAdapter.setOnItemClickListener { _, position ->
            viewModel.selectReason(reasonAdapter.getItem(position))
        }

        binding.imageList.adapter = attachmentAdapter
        // Registering the remove icon as a child view sends its taps to the child listener, so
        // removing an item does not also count as an item tap.
        attachmentAdapter.addChildClickViewIds(R.id.imageRemove)
        attachmentAdapter.setOnChildClickListener { _, position ->
            viewModel.removeAttachment(attachmentAdapter.getItem(position))
        }
        attachmentAdapter.setOnItemClickListener { _, position ->
            val item = attachmentAdapter.getItem(position)
            // Only the trailing placeholder that observeViewModel appends has isAdd set, so only
            // it opens a picker.
            if (item.isAdd) {
                val attachments = viewModel.attachmentList.value
                // Counts come from the ViewModel's list, not the adapter, so the placeholder (with
                // null localMedia) is never counted.
                val selectedVideoCount = attachments
                    ?.count { PictureMimeType.isHasVideo(it.localMedia?.mimeType) }
                    ?: 0
                val selectedImageCount = attachments
                    ?.count { PictureMimeType.isHasImage(it.localMedia?.mimeType) }
                    ?: 0
                // Its first, second and third values say whether both types, a video or an image
                // may still be added.
                val canSelectData = viewModel.canSelectMedia(attachments)
                val canChooseBoth = canSelectData.first
                val canVideo = canSelectData.second
                val canImage = canSelectData.third

                // Example: with one image and no video picked and both types allowed, the chooser
                // opens with a photo limit of 2 and a video limit of 1. If all three flags are
                // false, the tap does nothing.
                if (canChooseBoth) {
                    showMediaTypeChooser(3 - selectedImageCount, 1 - selectedVideoCount)
                } else if (canImage) {
                    openImagePicker(3 - selectedImageCount)
                } else if (canVideo) {
                    openVideoPicker(1 - selectedVideoCount)
                }
            }
        }

        observeViewModel()
    }

    override fun loadData() {
        viewModel.loadReasons()
    }

    private fun observeViewModel() {
        viewModel.reasonList.observe(viewLifecycleOwner) {
            reasonAdapter.replaceData(it)
        }
        // The placeholder is added to a copy, so the ViewModel's own list never holds it. It is
        // only shown while canSelectMedia still allows at least one media type.
        viewModel.attachmentList.observe(viewLifecycleOwner) { attachmentList ->
            attachmentAdapter.replaceData(attachmentList?.toMutableList()?.also { list ->
                val canSelectData = viewModel.canSelectMedia(attachmentList)
                val canChooseBoth = canSelectData.first
                val canVideo = canSelectData.second
                val canImage = canSelectData.third
                if (canChooseBoth || canVideo || canImage) {
                    list.add(ReportAttachment(true, null, null))
                }
            })
            // The button look depends on both the reason and the attachments, so it is refreshed
            // from both observers.
            updateSubmitButton()
        }
        viewModel.selectedReason.observe(viewLifecycleOwner) {
            binding.reasonInput.isVisible = it?.id == 8
            updateSubmitButton()
        }
        // The loader is hidden before branching, so it also goes away on failure.
        viewModel.reportResult.observe(viewLifecycleOwner) { result ->
            binding.loadingView.hide()
            if (result.isSuccess()) {
                // A successful call whose data is not true is treated as a failure and shows a
                // toast.
                if (result.dataOrNull() == true) {
                    binding.loadingView.hide()
                    // Whoever listens on requestKey receives result_success = true.
                    setFragmentResult(
                        reportParams.requestKey,
                        bundleOf("result_success" to true)
                    )
                    // Must be set before navigateUp, so the teardown that follows does not log a
                    // cancel.
                    submitted = true
                    navigateUp()
                } else {
                    showToastText(ApiException.getErrorMessage(requireContext(), ResourceUtils.errorMsgException(result)))
                }
            } else {
                showToastText(ApiException.getErrorMessage(requireContext(), ResourceUtils.errorMsgException(result)))
            }
        }
    }

    private fun submitReport() {
        // The reason is checked before the attachments, so only the first missing item is shown as
        // a tip.
        if (viewModel.selectedReason.value == null) {
            showTipResId(R.string.please_select_report_reason)
            return
        }
        val attachments = viewModel.attachmentList.value
        if (attachments.isNullOrEmpty()) {
            showTipResId(R.string.at_least_one_image_please)
            return
        }
        // The id is sent as text, for example id 8 becomes "8". submitReport reads the reason
        // input whether or not it is visible.
        val reasonType = viewModel.selectedReason.value?.id ?: -1
        Analytics.track(AnalyticsEvents.C_USER_REPORT_REPORT_CLICK) {
            this["reason"] = reasonType
            this["source"] = AppReportUserViewModel.getAnalyticsSource(reportParams.source)
        }
        // Hidden again by the reportResult observer, whatever the outcome.
        binding.loadingView.showLoading()
        viewModel.report(
            ReportType.ReportUser,
            reportParams.targetUid,
            reasonType.toString(),
            reportParams.targetUid,
            binding.reasonInput.text.toString(),
            reportParams.source,
            null
        )
    }

    override fun onDestroyView() {
        // Any teardown of the view before a successful submit logs the cancel event, including
        // after a failed submit.
        if (!submitted) {
            Analytics.trackEvent(AnalyticsEvents.C_USER_REPORT_CANCEL_CLICK)
        }
        // The adapters are lazy fields that outlive the view, so they are detached here to drop
        // the destroyed RecyclerViews.
        binding.optionList.adapter = null
        binding.imageList.adapter = null
        super.onDestroyView()
    }

    /**
     * maxCount comes from the caller, for example 1 minus the videos already picked. Clips are
     * filtered to, and recordings capped at, 60 seconds. Nothing opens if the fragment has no
     * context.
     */
    fun openVideoPicker(maxCount: Int) {
        // 使用 PictureSelector 进行选择（视频）
        context?.let { ctx ->
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .isDisplayCamera(false) // 去掉相机入口
                .setFilterVideoMaxSecond(60) // 最长1分钟（秒）
                .setRecordVideoMaxSecond(60) // 录像最长1分钟（秒）
                .setMaxSelectNum(maxCount)
                .setImageEngine(GlideEngine)
                .setCompressEngine(ImageCompressEngine())
                .setSelectorUIStyle(PictureStyleFactory.createStyle(ctx))
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        result?.let {
                            // The ViewModel takes the picked media; the list and the placeholder
                            // refresh through the attachmentList observer, not here. A cancelled
                            // pick changes nothing.
                            viewModel.addMedia(it)
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * Works like openVideoPicker, but for images and without duration limits.
     */
    private fun openImagePicker(maxCount: Int) {
        context?.let { ctx ->
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(false) // 去掉相机入口
                .setImageEngine(GlideEngine)
                .setCompressEngine(ImageCompressEngine())
                .setSelectorUIStyle(PictureStyleFactory.createStyle(ctx))
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        result?.let {
                            viewModel.addMedia(it)
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    private fun showMediaTypeChooser(
        maxPhotoCount: Int,
        maxVideoCount: Int,
    ) {
        val photo = SimpleListData(
            getString(R.string.photos),
            R.drawable.ic_media_type
        )
        val video = SimpleListData(
            getString(R.string.video),
            R.drawable.ic_media_type
        )
        val cancel = SimpleListData(
            getString(R.string.cancel)
        )
        val list = mutableListOf(photo, video, cancel)
        // Cancel matches no branch, so choosing it only closes the dialog.
        SimpleListDialog().setItems(list).setOnItemSelected {
            when (it) {
                photo -> openImagePicker(maxPhotoCount)
                video -> openVideoPicker(maxVideoCount)
            }
        }.show(childFragmentManager, "AppReportUserFragment_choose_media_type")
    }

    /**
     * Only the opacity changes: the button stays clickable, and submitReport itself shows a tip
     * for whatever is missing.
     */
    private fun updateSubmitButton() {
        val hasReason = viewModel.selectedReason.value != null
        val hasAttachments = viewModel.attachmentList.value.isNullOrEmpty()
            .not()
        binding.submitText.alpha = if (hasReason && hasAttachments) 1f else 0.5f
    }

    companion object
}
