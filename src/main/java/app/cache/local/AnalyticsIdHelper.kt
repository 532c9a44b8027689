/*
 * Stores two config lists in MMKV as Gson JSON under fixed keys and reads them back. Each setter
 * overwrites its key with the whole list. Each getter parses the string again on every call and
 * returns null when nothing is stored or parsing fails.
 */
package app.cache.local

import app.logging.Logger2
import app.storage3.MmkvOwner
import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.tencent.mmkv.MMKV
import util.StringUtils

class AnalyticsIdHelper(private val store: MMKV) : MmkvOwner {
    override val mmkv: MMKV
        get() = store

    fun setFeedbackConfigItems(items: List<FeedbackConfigItem>?) {
        store.putString(
            "key_feed_back_cache_types_new",
            GsonUtil.getGson().toJson(items)
        )
    }

    fun getFeedbackConfigItems(): List<FeedbackConfigItem>? {
        // A missing key reads as the empty default, which skips parsing and leaves the result
        // null.
        val json = store.getString("key_feed_back_cache_types_new", "") ?: ""
        var result: List<FeedbackConfigItem>? = null
        try {
            if (!StringUtils.isEmpty(json)) {
                result = GsonUtil.getGson().fromJson(
                    json,
                    object : TypeToken<List<FeedbackConfigItem>>() {}.type
                )
            }
        } catch (e: Exception) {
            // Malformed JSON is only logged, so callers cannot tell it apart from an empty cache.
            Logger2.e(e)
        }

        return result
    }

    fun setFlyWheelConfigs(configs: List<UniJumpConfig>?) {
        store.putString("key_role_fly_wheel", GsonUtil.getGson().toJson(configs))
    }

    fun getFlyWheelConfigs(): List<UniJumpConfig>? {
        val json = store.getString("key_role_fly_wheel", "") ?: ""
        var result: List<UniJumpConfig>? = null
        try {
            if (!StringUtils.isEmpty(json)) {
                result = GsonUtil.getGson().fromJson(
                    json,
                    object : TypeToken<List<UniJumpConfig>>() {}.type
                )
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
        return result
    }

    companion object
}
