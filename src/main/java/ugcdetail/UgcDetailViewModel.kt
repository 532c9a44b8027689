package ugcdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import kotlinx.coroutines.launch

/**
 * A UGC work's detail page (ui.editor.detail.UgcDetailFragment): the work (null when it failed to
 * load), its like, and the template it was made from for the more menu's option.
 */
class UgcDetailViewModel(private val api: GparkApi) : ViewModel() {

    private val _info = MutableLiveData<UgcDetailInfo?>()
    val info: LiveData<UgcDetailInfo?> = _info

    private val _template = MutableLiveData<EditorTemplate>()
    val template: LiveData<EditorTemplate> = _template

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    fun loadData(id: String) {
        viewModelScope.launch {
            val result = runCatching { api.fetchUgcDetail(id)() }
            _info.value = result.getOrNull()
            result.exceptionOrNull()?.let { _error.value = it.message }
        }
    }

    /** The page has already changed the held work's like; the server is told of it. */
    fun toggleLike() {
        val info = _info.value ?: return
        viewModelScope.launch {
            (if (info.likeIt) api.like(info.id) else api.unlike(info.id)).collect {
                if (it is Resource.Failure) _error.value = it.message
            }
        }
    }

    /**
     * The more menu's option (the dialog is tagged "CraftSame"): the template the work was made from,
     * named by its game code (the parent id the page reports), goes to the editor host.
     */
    fun deleteUgc() {
        val code = _info.value?.gameCode ?: return
        viewModelScope.launch {
            val res = api.getEditorTemplate(code, 0)()
            val template = res.data
            if (template != null) _template.value = template else _error.value = res.message
        }
    }
}
