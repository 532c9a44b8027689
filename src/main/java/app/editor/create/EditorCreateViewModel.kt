package app.editor.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.ApiService
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.lib.api.resolve.data.model.DataResult
import kotlinx.coroutines.launch

/**
 * The older create page: the built-in templates of its header above my creations (the drafts and
 * cloud projects of the mine tab, [EditorViewModel]).
 */
class EditorCreateViewModel(private val api: ApiService) : EditorViewModel(api) {

    private val _templates = MutableLiveData<DataResult<List<EditorTemplate>?>>()
    val templates: LiveData<DataResult<List<EditorTemplate>?>> = _templates

    /** Reloads the templates and my creations. */
    fun refreshDrafts() {
        viewModelScope.launch {
            val result = runCatching { api.getTempSceneList(TEMPLATE_COUNT, "", 1) }.getOrNull()
            _templates.value = if (result != null && result.code == 200) {
                DataResult.Success(data = result.data)
            } else {
                DataResult.Error(result?.code ?: 0, result?.message.orEmpty())
            }
        }
        refreshData()
    }

    companion object {
        /** The header shows three templates. */
        private const val TEMPLATE_COUNT = 3
    }
}
