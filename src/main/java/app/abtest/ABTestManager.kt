/*
 * Keeps the A/B test map from remote config in memory and on disk, and derives four vid sets from
 * it: all, new-member-day, joined, and joined new-member-day. The constructor restores the
 * persisted map, and updateConfig swaps in a changed map from a Config. Reading a value through
 * getTestValue marks an unjoined test as joined and persists that. It also updates the joined sets
 * and reports the vid to the remote service on a background coroutine with retries.
 */
package app.abtest

import com.meta.pandora.data.entity.ABTest
import com.meta.pandora.data.entity.Config
import app.handler.AppUtils
import app.handler.KeyValueStore
import app.handler.LogHelper
import app.handler.MapCache
import app.handler.SetCache
import app.ids.EventReporter
import app.ids.PandoraEnv
import app.remoteconfig.PandoraApi
import app.remoteconfig.RemoteConfigStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ABTestManager(keyValueStore: KeyValueStore) : CoroutineScope {
    /**
     * Both are set from outside. While paramsProvider is null no join is reported, and while
     * remoteService is null every attempt counts as failed.
     */
    var remoteService: PandoraApi? = null
    var paramsProvider: EventReporter? = null
    private val scope = CoroutineScope(PandoraEnv.executor)

    private val localConfig = RemoteConfigStore(keyValueStore)

    private val abTestCache = MapCache<String, ABTest>()
    private val joinedVids = SetCache<String>()
    private val newMemberJoinedVids = SetCache<String>()
    private val allVids = SetCache<String>()
    private val newMemberVids = SetCache<String>()


    /**
     * Runs after the fields above are initialized, so the caches exist before the persisted map is
     * loaded into them.
     */
    init {
        restoreLocalConfig()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Returns true only when the map differs from the cache, and a null abtest_switch_parameter
     * counts as an empty map. The incoming map, with its own has_join flags, is persisted first,
     * then cached, then the vid sets are rebuilt from it.
     */
    fun updateConfig(config: Config): Boolean {
        val map = config.abtest_switch_parameter ?: emptyMap()
        if (map != abTestCache.get()) {
            saveLocalConfig(map)
            abTestCache.replace(map)
            updateVidSets(map)
            if (LogHelper.isDebugEnabled())
                LogHelper.logger.log(LogHelper.tag, "update abtest config success")
            return true
        } else {
            if (LogHelper.isDebugEnabled())
                LogHelper.logger.log(LogHelper.tag, "no need to update abtest config")
            return false
        }
    }

    /**
     * Returns def with false when the key is absent. Otherwise it returns the parsed value with
     * true, joining the test first if has_join is not 1.
     */
    fun <T> getTestValue(key: String, def: T): Pair<T, Boolean> {
        val test = abTestCache.get(key) ?: return def to false
        if (LogHelper.isDebugEnabled())
            LogHelper.logger.log(LogHelper.tag, "found key:$key in abtest config: $test")

        return if (test.has_join == 1) {
            val value = AppUtils.parseValue(key, test.`val`, def)
            value to true
        } else {
            joinAbTest(key, test)
            val value = AppUtils.parseValue(key, test.`val`, def)
            value to true
        }
    }

    fun getAllVids(): Set<String> {
        return allVids.clone().set
    }

    fun getNewMemberVids(): Set<String> {
        return newMemberVids.clone().set
    }

    fun getJoinedVids(): Set<String> {
        return joinedVids.clone().set
    }

    fun getNewMemberJoinedVids(): Set<String> {
        return newMemberJoinedVids.clone().set
    }

    private fun joinAbTest(key: String, test: ABTest) {
        if (LogHelper.isDebugEnabled())
            LogHelper.logger.log(LogHelper.tag, "join abtest:$test")
        // The cache entry and the persisted map both carry has_join = 1, so later lookups skip
        // this path.
        val newTest = test.copy(has_join = 1)
        abTestCache.putSafe(key, newTest)
        saveLocalConfig(abTestCache.get())
        joinedVids.addSafe(newTest.vid)
        if (newTest.is_new_member_day) {
            newMemberJoinedVids.addSafe(newTest.vid)
        }
        updateRemoteAbTestConfig(
            vids = setOf(newTest.vid)
        )
    }

    private fun restoreLocalConfig() {
        val restore = localConfig.abTestList
        abTestCache.replace(restore)
        updateVidSets(restore)
        if (LogHelper.isDebugEnabled())
            LogHelper.logger.log(LogHelper.tag, "restore local abtest list:$restore")
    }

    /**
     * Rebuilds all four sets from scratch. For example, tests {vid 1, new member day, joined} and
     * {vid 2, neither} give all = {1, 2} and {1} for each of the other three sets. Repeated vids
     * collapse into one entry.
     */
    private fun updateVidSets(newConfig: Map<String, ABTest>) {
        if (LogHelper.isDebugEnabled())
            LogHelper.logger.log(LogHelper.tag, "update abtest vid sets")
        val list = newConfig.values
        val vids = LinkedHashSet<String>()

        val vidsNewMemberDay = LinkedHashSet<String>()

        val vidsJoined = LinkedHashSet<String>()
        val vidsJoinedNewMemberDay = LinkedHashSet<String>()
        for (it in list) {
            vids.add(it.vid)

            if (it.is_new_member_day) {
                vidsNewMemberDay.add(it.vid)
            }

            if (it.has_join == 1) {
                vidsJoined.add(it.vid)
            }
            if (it.is_new_member_day && it.has_join == 1) {
                vidsJoinedNewMemberDay.add(it.vid)
            }
        }
        allVids.replace(vids)
        newMemberVids.replace(vidsNewMemberDay)
        joinedVids.replace(vidsJoined)
        newMemberJoinedVids.replace(vidsJoinedNewMemberDay)
    }

    private fun saveLocalConfig(abTestList: Map<String, ABTest>) {
        localConfig.updateAbTestList(abTestList)
    }


    /**
     * Vids must parse as Int, or toInt throws inside the coroutine. A failed third attempt still
     * waits one second before the coroutine ends.
     */
    private fun updateRemoteAbTestConfig(
        vids: Set<String>
    ) = launch {
        val obj = paramsProvider?.buildCommonParams() ?: return@launch
        val ids = vids.map { it.toInt() }
        obj.realPut("pd_ab_vid_list", ids)
        // Up to three attempts, waiting one second after each failure
        for (i in 0 until 3) {
            if (LogHelper.isDebugEnabled())
                LogHelper.logger.log(LogHelper.tag, "update remote abtest:$vids")
            val result = remoteService?.joinGroup(obj.toJsonObj())
            if (LogHelper.isDebugEnabled())
                LogHelper.logger.log(LogHelper.tag, "update remote abtest result:$result")
            if (result == true) {
                break
            } else {
                delay(1000L)
            }
        }
    }

}
