/*
 * Persists the game search history as a single MMKV string through a property delegate.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.string
import com.tencent.mmkv.MMKV

/**
 * 游戏搜索历史
 */
class SearchHistoryStore(override val mmkv: MMKV) : MmkvOwner {

    var searchHistory: String by mmkv.string()
}
