package com.talrotix.gpark.ui.editor.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ApiService
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.lib.api.resolve.data.model.DataResult
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.editor.FormworkList
import kotlinx.coroutines.launch

/**
 * The create page's template tab: the hot formworks (each with a row of games made from it, paged
 * per formwork), the banner above them, and the template a tapped formwork builds from.
 */
class EditorViewModel(private val api: ApiService) : ViewModel() {

    /** The formworks of a refresh; null when it failed. */
    private val _refreshResult = MutableLiveData<List<FormworkList.Formwork>?>()
    val refreshResult: LiveData<List<FormworkList.Formwork>?> = _refreshResult

    /** A formwork (at its position) whose games changed: a new page, loading, failed or ended. */
    private val _updateItem = MutableLiveData<Pair<Int, FormworkList.Formwork>>()
    val updateItem: LiveData<Pair<Int, FormworkList.Formwork>> = _updateItem

    /** The template to build from, for the formwork tapped. */
    private val _template = MutableLiveData<EditorTemplate>()
    val template: LiveData<EditorTemplate> = _template

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _banner = MutableLiveData<DataResult<List<UniJumpConfig>>>()
    val banner: LiveData<DataResult<List<UniJumpConfig>>> = _banner

    /** Set while a template is being opened. */
    var isLoading = false
    var isRefreshing = false

    fun refresh() {
        viewModelScope.launch {
            val result = runCatching { api.getHotFormworkList(emptyMap()) }.getOrNull()
            val list = result?.data?.list
            if (result == null || result.code != 200 || list == null) {
                _refreshResult.value = null
            } else {
                // Tags carry the load time, so rows of different loads stay distinct.
                val time = System.currentTimeMillis()
                list.forEach { it.tag = "${time}_${it.formworkCode}" }
                _refreshResult.value = list
            }
            isRefreshing = false
        }
        viewModelScope.launch {
            val result = runCatching {
                api.queryOperationPositions(mapOf("position" to UniJumpConfig.POSITION_UGC_BANNER))
            }.getOrNull()
            _banner.value = if (result != null && result.code == 200) {
                DataResult.Success(data = result.data.orEmpty())
            } else {
                DataResult.Error(result?.code ?: 0, result?.message.orEmpty())
            }
        }
    }

    /** The next page of [item]'s games (the formwork at [position]). */
    fun retry(position: Int, item: FormworkList.Formwork) {
        if (item.loading || item.end) return
        item.loading = true
        item.fail = false
        _updateItem.value = position to item
        viewModelScope.launch {
            val page = item.curPage + 1
            val body = mapOf("page" to page.toString(), "formworkCode" to item.formworkCode.orEmpty())
            val result = runCatching { api.getHotFormworkList(body) }.getOrNull()
            item.loading = false
            val games = result?.data?.list?.firstOrNull { it.formworkCode == item.formworkCode }?.gameList
            if (result == null || result.code != 200) {
                item.fail = true
            } else if (games.isNullOrEmpty()) {
                item.end = true
            } else {
                item.curPage = page
                item.newList = games
                item.gameList = item.gameList.orEmpty() + games
            }
            _updateItem.value = position to item
        }
    }

    /** Opens the template of the tapped formwork ([type] is how it was tapped). */
    fun trackTap(item: FormworkList.Formwork, type: Long) {
        if (isLoading) return
        val code = item.getAvailableGameCode()
        if (code.isNullOrEmpty()) {
            _error.value = null
            return
        }
        isLoading = true
        viewModelScope.launch {
            val result = runCatching { api.getTempScene(code) }.getOrNull()
            isLoading = false
            val template = result?.data
            if (result == null || result.code != 200 || template == null) {
                _error.value = result?.message
            } else {
                _template.value = template
            }
        }
    }
}
