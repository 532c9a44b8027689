package report

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import app.lifecycle2.getMediaPath
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.reportBlock.ReportAttachment
import com.talrotix.gpark.data.model.reportBlock.ReportReasonItem
import com.talrotix.gpark.data.model.reportBlock.ReportRequest
import com.talrotix.gpark.data.model.reportBlock.ReportType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import mgs.interactor.UploadFileInteractor
import java.io.File

/**
 * AppReportUserFragment's state: the reasons (ids from 1 in the string array's order), the chosen
 * one, the evidence (at most 3 images and 1 video), and the backend's answer. The evidence is
 * uploaded first and its urls go with the report.
 */
class AppReportUserViewModel(
    private val context: Context,
    private val api: GparkApi,
    private val uploader: UploadFileInteractor,
) : ViewModel() {

    private val _reasonList = MutableLiveData<List<ReportReasonItem>>()
    val reasonList: LiveData<List<ReportReasonItem>> = _reasonList

    private val _selectedReason = MutableLiveData<ReportReasonItem?>()
    val selectedReason: LiveData<ReportReasonItem?> = _selectedReason

    private val _attachmentList = MutableLiveData<List<ReportAttachment>>(emptyList())
    val attachmentList: LiveData<List<ReportAttachment>> = _attachmentList

    private val _reportResult = MutableLiveData<Resource<Boolean>>()
    val reportResult: LiveData<Resource<Boolean>> = _reportResult

    fun loadReasons() {
        _reasonList.value = context.resources.getStringArray(R.array.report_reasons)
            .mapIndexed { i, text -> ReportReasonItem(i + 1, text, isChecked = i + 1 == _selectedReason.value?.id) }
    }

    fun selectReason(item: ReportReasonItem) {
        _selectedReason.value = item.copy(isChecked = true)
        _reasonList.value = _reasonList.value?.map { it.copy(isChecked = it.id == item.id) }
    }

    fun addMedia(media: List<LocalMedia>) {
        _attachmentList.value = _attachmentList.value.orEmpty() + media.map { ReportAttachment(false, it, null) }
    }

    fun removeAttachment(item: ReportAttachment) {
        _attachmentList.value = _attachmentList.value.orEmpty() - item
    }

    /** (both kinds may still be picked, a video may, an image may). */
    fun canSelectMedia(attachments: List<ReportAttachment>?): Triple<Boolean, Boolean, Boolean> {
        val videos = attachments.orEmpty().count { PictureMimeType.isHasVideo(it.localMedia?.mimeType) }
        val images = attachments.orEmpty().count { PictureMimeType.isHasImage(it.localMedia?.mimeType) }
        val canVideo = videos < MAX_VIDEOS
        val canImage = images < MAX_IMAGES
        return Triple(canVideo && canImage, canVideo, canImage)
    }

    fun report(
        type: ReportType, reportedId: String, reason: String, reportedUid: String,
        content: String, source: String?, additional: String?,
    ) = viewModelScope.launch {
        val files = _attachmentList.value.orEmpty().mapNotNull { a -> a.localMedia?.let { getMediaPath(it) }?.let(::File) }
        val urls = if (files.isEmpty()) emptyList() else uploader.uploadList("report", files).last().map { it.data?.url }
        if (urls.any { it == null }) {
            _reportResult.value = Resource.Failure(0, context.getString(R.string.report_fail))
            return@launch
        }
        api.submitReport(ReportRequest(type.key, reportedId, content, reportedUid, reason, urls.filterNotNull(), source, additional))
            .collect { _reportResult.value = it }
    }

    companion object {
        private const val MAX_IMAGES = 3
        private const val MAX_VIDEOS = 1

        /** The analytics name of where the report was opened from. */
        fun getAnalyticsSource(source: String?): String = source.orEmpty()
    }
}
