/*
 * Keeps, for each user uuid, a JSON set of reviewed game package names in MMKV. Each
 * addReviewedGame call reads the set, extends it and rewrites it.
 */
package app.cache.local

import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.logging.Logger2

class DrabeRoStore(
    val store: MMKV,
    private val recordStore: UserStorage
) {
    fun addReviewedGame(packageName: String) {
        val json = store.getString(KEY_GAME_REVIEW_GAME_COUNT + recordStore.uuid, null)

        var list: HashSet<String>? = null
        try {
            if (!json.isNullOrBlank()) {
                list = GsonUtil.gson.fromJson(
                    json,
                    object : TypeToken<HashSet<String>>() {}.type
                )
            }
        } catch (exception: Exception) {
            // Unreadable JSON is only logged. The set then starts empty, and the write below
            // replaces the old contents.
            Logger2.error(exception)
        }

        list = list ?: hashSetOf()

        // Adding a name that is already present leaves the set unchanged.
        list.add(packageName)

        store.putString(
            KEY_GAME_REVIEW_GAME_COUNT + recordStore.uuid,
            GsonUtil.toJsonString(list)
        )
    }

    companion object {
        const val KEY_GAME_REVIEW_GAME_COUNT = "key_game_review_game_count_"
    }
}
