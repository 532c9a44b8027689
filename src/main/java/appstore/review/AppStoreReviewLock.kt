/*
 * Decides once per process whether a review lock applies by fetching a remote JSON config and
 * checking its version rules against a fixed current version, then caching the answer. isLocked
 * guards a single fetch with the mutex and reuses the cached Boolean afterwards,
 * isAppStoreReviewLocked fetches and parses the config, and matchesVersion tests each rule's
 * version expression. Any failure while fetching or parsing counts as unlocked and is cached like
 * a real answer, so it is not retried.
 */
package appstore.review

import app.api.GparkApi
import com.talrotix.gpark.data.model.TTaiConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger2
import org.json.JSONObject
import org.koin.core.context.GlobalContext

object AppStoreReviewLock {
    val mutex = Mutex()

    // 审核锁定状态缓存
    var cachedReviewLocked: Boolean? = null

    suspend fun isLocked(): Boolean {
        // Fast path skips the mutex once a result has been stored.
        cachedReviewLocked?.let { return it }
        mutex.withLock {
            // Rechecked inside the lock so callers that passed the fast path at the same moment
            // trigger only one fetch.
            if (cachedReviewLocked == null) {
                cachedReviewLocked = isAppStoreReviewLocked()
            }
        }
        return cachedReviewLocked ?: false
    }

    private suspend fun isAppStoreReviewLocked(): Boolean {
        val api = GlobalContext.get().get<GparkApi>()
        return try {
            // A null data payload throws here and is caught below, yielding false.
            val config: TTaiConfig = api.getTTaiConfig(24105)().data!!
            val json = JSONObject(config.value)
            // "1" 下的规则中任一 appVersion 命中当前版本即视为锁定
            val ruleArray = json.optJSONArray("1") ?: return false
            for (i in 0 until ruleArray.length()) {
                val rule = ruleArray.getJSONObject(i)
                val appVersion = rule.optString("appVersion")
                // Rules without an appVersion are skipped instead of failing the whole check.
                if (appVersion.isEmpty()) continue
                val locked = matchesVersion(appVersion, 14100)
                if (locked) return true
            }
            false
        } catch (e: Throwable) {
            Logger2.error(e, "isAppStoreReviewLocked error")
            false
        }
    }

    // 版本表达式：单个版本号，或区间如 [min,max]、(min,max)
    fun matchesVersion(expr: String, currentVersion: Int): Boolean {
        if (expr.isEmpty()) return false
        // No comma means a single exact version: "14100" matches only 14100, and a non-numeric
        // value never matches.
        if (!expr.contains(",")) {
            val num = expr.toIntOrNull() ?: return false
            return currentVersion == num
        }
        val first = expr.first()
        val last = expr.last()
        // The bracket type sets whether each bound is included: for 14100, "[14000,14100]" matches
        // but "(14000,14100)" does not, because the upper bound is excluded.
        if ((first != '[' && first != '(') || (last != ']' && last != ')')) return false
        val inner = expr.substring(1, expr.length - 1)
        val parts = inner.split(",")
        if (parts.size != 2) return false
        // Whitespace makes toIntOrNull fail, so "[1, 2]" never matches.
        val min = parts[0].toIntOrNull() ?: return false
        val max = parts[1].toIntOrNull() ?: return false
        val minOk = if (first == '[') currentVersion >= min else currentVersion > min
        val maxOk = if (last == ']') currentVersion <= max else currentVersion < max
        return minOk && maxOk
    }
}
