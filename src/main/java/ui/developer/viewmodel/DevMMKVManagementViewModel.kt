package ui.developer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mmkv.MmkvEntry as AIMessageDaoImpl
import mmkv.MmkvDb as ApiResponse
import app.cache.local.AppDataStore as MMKVRepository

class DevMMKVManagementViewModel(
    val mmkvRepository: MMKVRepository,
) : ViewModel() {
    private val _dbList = MutableStateFlow<List<ApiResponse>>(listOf())
    val dbList: StateFlow<List<ApiResponse>> = _dbList

    private val _itemList = MutableStateFlow<List<AIMessageDaoImpl>>(listOf())
    val itemList: StateFlow<List<AIMessageDaoImpl>> = _itemList

    fun loadDbList(): Job = viewModelScope.launch {
        // Only these two stores are listed, always in this order.
        val list = listOf(
            ApiResponse("app", mmkvRepository.metaAppHelper.mmkv),
            ApiResponse("TTai", mmkvRepository.playerCacheHelper.mmkv)
        )
        _dbList.emit(list)
    }

    fun loadItemList(item: ApiResponse) = viewModelScope.launch {
        // allKeys can return null, which is treated as an empty list.
        val items = item.mmkv.allKeys() ?: arrayOf()
        _itemList.emit(items.map { AIMessageDaoImpl(item, it, null) })
    }

    fun removeItem(item: AIMessageDaoImpl) = viewModelScope.launch {
        // Destructuring takes the first two components: the owning store and the key.
        val (response, key) = item
        response.mmkv.remove(key)
        // Keys are re-read after removal so the list matches storage. A null result becomes an
        // empty list.
        val updatedList =
            response.mmkv.allKeys()?.map { AIMessageDaoImpl(response, it, null) } ?: listOf()
        _itemList.emit(updatedList)
    }
}
