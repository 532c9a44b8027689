/*
 * Keeps one map of game config per game id, stored as a single JSON string in MMKV. putGameConfig
 * is a read-modify-write: it loads the whole map, changes one entry and writes all of it back.
 */
package app.cache.local

import util.StringUtils
import app.logging.Logger2
import app.storage3.MmkvOwner
import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.mgs.MgsGameConfigData
import com.tencent.mmkv.MMKV

class CacheHelper(private val store: MMKV) : MmkvOwner {
    override val mmkv: MMKV
        get() = store

    fun putGameConfig(mapData: MgsGameConfigData?, gameId: String) {
        if (gameId.isEmpty()) return
        // An absent or unparsable stored map starts over as an empty map, so the next write
        // replaces it.
        val existingMap = getGameConfigMap() ?: HashMap()
        // Null removes the entry: with {"a": x} stored, putGameConfig(null, "a") writes {}.
        if (mapData == null) {
            existingMap.remove(gameId)
        } else {
            existingMap[gameId] = mapData
        }
        store.putString(
            "key_mgs_game_config",
            GsonUtil.getGson().toJson(existingMap)
        )
    }

    fun getGameConfigMap(): HashMap<String, MgsGameConfigData>? {
        val json = store.getString("key_mgs_game_config", "") ?: ""
        var result: HashMap<String, MgsGameConfigData>? = null
        try {
            if (!StringUtils.isEmpty(json)) {
                result = GsonUtil.getGson().fromJson(
                    json,
                    object : TypeToken<HashMap<String, MgsGameConfigData>>() {}.type
                )
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
        return result
    }

    companion object
}
