/*
 * Persists MGS state in a multi-process MMKV instance. It holds the chosen environment, the login
 * triple of uuid, guest flag and token, and three JSON-encoded maps that link package names, game
 * ids and cached room info. Each map is read whole from one string key, parsed with Gson, changed
 * in memory and written back whole, so every save is a read-modify-write of the entire map. The
 * packageName → gameId and gameId → packageName maps are updated by separate methods, so callers
 * must write both sides to keep them matching.
 */
package com.meta.biz.mgs.data

import com.google.gson.reflect.TypeToken
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.tencent.mmkv.MMKV
import app.util2.GsonUtil as GsonProvider
import app.logging.Logger2

class MgsKv {
    /**
     * MULTI_PROCESS_MODE lets other processes that open the same id read and write these values.
     */
    private val mmkv = MMKV.mmkvWithID("id_mgs_biz", MMKV.MULTI_PROCESS_MODE)

    companion object {
        private const val KEY_UUID = "key_uuid"
        private const val KEY_ISGUEST = "key_is_guest"
        private const val KEY_TOKEN = "key_token"
        private const val KEY_ENV = "key_env"

        private const val KEY_MGS_GAME_ROOM_INFO = "key_mgs_game_room_info"
        private const val KEY_MGS_PACKAGENAME_BY_GAME_ID = "key_mgs_packagename_by_game_id"
        private const val KEY_MGS_GAME_ID_BY_PACKAGENAME = "key_mgs_game_id_by_packagename"
    }

    /**
     * These TypeToken subclasses capture the generic map types, which erasure would otherwise hide
     * from Gson at runtime.
     */
    private class MgsGameRoomInfoMapCollection :
        TypeToken<HashMap<String, MgsRoomCacheInfo>>()

    private class MgsPackageNameMapCollection : TypeToken<HashMap<String, String>>()
    private class MgsGameIdMapCollection : TypeToken<HashMap<String, String>>()

    fun getEnv(): String {
        /**
         * The method returns "dev" both when the key is absent and when MMKV yields null.
         */
        return mmkv.getString(KEY_ENV, "dev") ?: "dev"
    }

    fun saveEnv(env: String) {
        mmkv.putString(KEY_ENV, env)
    }

    fun getUuid(): String? {
        return mmkv.getString(KEY_UUID, "")
    }

    fun isGuest(): Boolean {
        return mmkv.getBoolean(KEY_ISGUEST, false)
    }

    fun getUserToken(): String? {
        return mmkv.getString(KEY_TOKEN, "")
    }

    /**
     * The three login values are written as separate puts, and logout removes exactly the same
     * three keys.
     */
    fun login(uuid: String, guest: Boolean, token: String) {
        mmkv.putString(KEY_UUID, uuid)
        mmkv.putBoolean(KEY_ISGUEST, guest)
        mmkv.putString(KEY_TOKEN, token)
    }

    fun logout() {
        mmkv.remove(KEY_UUID)
        mmkv.remove(KEY_ISGUEST)
        mmkv.remove(KEY_TOKEN)
    }

    /**
     * Looks up gameId in the gameId → packageName map stored under KEY_MGS_PACKAGENAME_BY_GAME_ID.
     */
    fun getMgsPackageName(gameId: String): String? {
        return getMgsGameIdMap()?.get(gameId)
    }

    fun saveMgsGameRoomInfo(info: MgsRoomCacheInfo?, packageName: String) {
        val key = KEY_MGS_GAME_ROOM_INFO
        // An empty packageName is ignored, so this method never stores a room entry under an empty
        // key.
        if (packageName.isEmpty()) return
        val map = getMgsGameRoomInfoMap() ?: HashMap()
        if (info == null) {
            map.remove(packageName)
        } else {
            map[packageName] = info
        }
        val content = GsonProvider.gson.toJson(map)
        mmkv.putString(key, content)
    }

    fun getMgsGameRoomInfo(packageName: String): MgsRoomCacheInfo? {
        val map = getMgsGameRoomInfoMap() ?: return null
        return map[packageName]
    }

    /**
     * Drops the whole room map and the gameId → packageName map. It leaves the packageName →
     * gameId map under KEY_MGS_GAME_ID_BY_PACKAGENAME in place.
     */
    fun clearMgsGameRoomInfo() {
        mmkv.remove(KEY_MGS_GAME_ROOM_INFO)
        mmkv.remove(KEY_MGS_PACKAGENAME_BY_GAME_ID)
    }

    /**
     * Reads getMgsPackageNameMap, which holds gameId values keyed by package name.
     */
    fun getMgsGameId(packageName: String): String? {
        val mgsPackageNameMap: HashMap<String, String> = getMgsPackageNameMap() ?: return null
        return mgsPackageNameMap[packageName]
    }

    fun saveMgsGameIdByPackageName(packageName: String, gameId: String) {
        val key = KEY_MGS_GAME_ID_BY_PACKAGENAME
        if (packageName.isEmpty()) return
        var map: HashMap<String, String>? = getMgsPackageNameMap()
        if (map == null) {
            map = HashMap()
        }
        // An empty gameId deletes the mapping. For example, saving ("com.a", "7") stores
        // {"com.a":"7"}, and a later ("com.a", "") removes that entry.
        if (gameId.isEmpty()) {
            map.remove(packageName)
        } else {
            map[packageName] = gameId
        }
        val content = GsonProvider.gson.toJson(map)
        mmkv.putString(key, content)
    }

    fun clearMgsGameInfo(packageName: String) {
        // The room info must be read before its entry is removed, because its gameId is the only
        // key used to clear the reverse gameId → packageName entry.
        val oldCacheInfo = getMgsGameRoomInfo(packageName)
        if (oldCacheInfo != null) {
            getMgsGameIdMap()?.let {
                it.remove(oldCacheInfo.gameId)
                mmkv.putString(KEY_MGS_PACKAGENAME_BY_GAME_ID, GsonProvider.gson.toJson(it))
            }
        }
        // Each map is rewritten only if it could be read. When a map comes back null, nothing is
        // written for that key.
        getMgsGameRoomInfoMap()?.let {
            it.remove(packageName)
            mmkv.putString(KEY_MGS_GAME_ROOM_INFO, GsonProvider.gson.toJson(it))
        }
    }

    // packageName -> room cache info
    private fun getMgsGameRoomInfoMap(): HashMap<String, MgsRoomCacheInfo>? {
        val key = KEY_MGS_GAME_ROOM_INFO
        val gson = GsonProvider.gson
        val content = mmkv.getString(key, "")
        // A parse failure is reported through Logger2 and becomes null. The save methods then
        // replace that null with a new HashMap, so the unreadable content is overwritten on the
        // next save.
        val result = try {
            gson.fromJson<HashMap<String, MgsRoomCacheInfo>>(
                content, MgsGameRoomInfoMapCollection().type
            )
        } catch (e: Exception) {
            Logger2.reportError(e)
            null
        }
        return result
    }

    // packageName -> gameId
    private fun getMgsPackageNameMap(): HashMap<String, String>? {
        val key = KEY_MGS_GAME_ID_BY_PACKAGENAME
        val gson = GsonProvider.gson
        val content = mmkv.getString(key, "")
        val result = try {
            gson.fromJson<HashMap<String, String>>(content, MgsPackageNameMapCollection().type)
        } catch (e: Exception) {
            Logger2.reportError(e)
            null
        }
        return result
    }

    // gameId -> packageName
    private fun getMgsGameIdMap(): HashMap<String, String>? {
        val key = KEY_MGS_PACKAGENAME_BY_GAME_ID
        val gson = GsonProvider.gson
        val content = mmkv.getString(key, "")
        val result = try {
            gson.fromJson<HashMap<String, String>>(content, MgsGameIdMapCollection().type)
        } catch (e: Exception) {
            Logger2.reportError(e)
            null
        }
        return result
    }

    fun saveMgsPackageNameByGameId(packageName: String, gameId: String) {
        val key = KEY_MGS_PACKAGENAME_BY_GAME_ID
        // This mirrors saveMgsGameIdByPackageName with the roles swapped: an empty gameId is
        // ignored, and an empty packageName removes that gameId's entry.
        if (gameId.isEmpty()) return
        var map: HashMap<String, String>? = getMgsGameIdMap()
        if (map == null) {
            map = HashMap()
        }
        if (packageName.isEmpty()) {
            map.remove(gameId)
        } else {
            map[gameId] = packageName
        }
        val content = GsonProvider.gson.toJson(map)
        mmkv.putString(key, content)
    }
}
