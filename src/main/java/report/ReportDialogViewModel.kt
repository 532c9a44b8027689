package report

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.reportBlock.ReportReasonItem
import com.talrotix.gpark.data.model.reportBlock.ReportRequest
import com.talrotix.gpark.data.model.reportBlock.ReportType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * ReportReasonDialog's state: the reasons offered for the reported type (ids count from 1 in
 * the order of the string array), the chosen one, and the backend's answer to the report.
 */
class ReportDialogViewModel(private val context: Context, private val api: GparkApi) : ViewModel() {

    private val _reasonItems = MutableLiveData<List<ReportReasonItem>>()
    val reasonItems: LiveData<List<ReportReasonItem>> = _reasonItems

    private val _selectedItem = MutableLiveData<ReportReasonItem?>()
    val selectedItem: LiveData<ReportReasonItem?> = _selectedItem

    private val _reportResult = MutableLiveData<Resource<Boolean>>()
    val reportResult: LiveData<Resource<Boolean>> = _reportResult

    fun loadReasons() = load(R.array.report_reasons)

    fun loadRoomReasons() = load(R.array.report_room_reasons)

    fun loadClothingReasons() = load(R.array.report_clothing_reasons)

    private fun load(@ArrayRes res: Int) {
        _selectedItem.value = null
        _reasonItems.value = context.resources.getStringArray(res).mapIndexed { i, text -> ReportReasonItem(i + 1, text) }
    }

    fun selectItem(item: ReportReasonItem) {
        _reasonItems.value = _reasonItems.value?.map { it.copy(isChecked = it.id == item.id) }
        _selectedItem.value = item.copy(isChecked = true)
    }

    /** Sends the report; [additional] is the extra id (a room report's game), [annexs] image urls. */
    fun submitReport(
        type: ReportType, reportId: String, reason: String, additional: String?,
        content: String, annexs: List<String>?, source: String?,
    ) = viewModelScope.launch {
        api.submitReport(ReportRequest(type.key, reportId, content, "", reason, annexs, source, additional))
            .collect { _reportResult.value = it }
    }
}
