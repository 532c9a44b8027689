/*
 * Lets a developer screen browse and delete MMKV keys. loadDbList publishes the two named stores,
 * and loadItemList lists one store's keys as entries. removeItem deletes a key and republishes
 * that store's keys. Each call runs in the view model's scope and replaces the matching StateFlow
 * value.
 */
package ui.developer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mmkv.MmkvEntry
import mmkv.MmkvDb
import app.cache.local.AppDataStore

class DevMMKVManagementViewModel(
    val mmkvRepository: AppDataStore,
) : ViewModel() {
    private val _dbList = MutableStateFlow<List<MmkvDb>>(listOf())
    val dbList: StateFlow<List<MmkvDb>> = _dbList

    private val _itemList = MutableStateFlow<List<MmkvEntry>>(listOf())
    val itemList: StateFlow<List<MmkvEntry>> = _itemList

    fun loadDbList(): Job = viewModelScope.launch {
        val list = listOf(
            MmkvDb("app", mmkvRepository.metaAppHelper.mmkv),
            MmkvDb("TTai", mmkvRepository.playerCacheHelper.mmkv)
        )
        _dbList.emit(list)
    }

    fun loadItemList(item: MmkvDb) = viewModelScope.launch {
        // A store with no key array yields an empty list instead of failing, and each entry starts
        // with a null third value.
        val items = item.mmkv.allKeys() ?: arrayOf()
        _itemList.emit(items.map { MmkvEntry(item, it, null) })
    }

    fun removeItem(item: MmkvEntry) = viewModelScope.launch {
        // The first two components are the owning store and the key; after removing, the keys are
        // reread so the list shows what the store now holds.
        val (response, key) = item
        response.mmkv.remove(key)
        val updatedList =
            response.mmkv.allKeys()?.map { MmkvEntry(response, it, null) } ?: listOf()
        _itemList.emit(updatedList)
    }
}
