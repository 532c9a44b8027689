/*
 * Gathers game ids from the locally stored id set and two remote config values, then asks the API
 * to remove them from the recent items. startupClean combines the two config flows, parses each
 * JSON payload into game codes, merges them into one shared set and hands that set to
 * CleanCollector. One payload is a list of formwork objects reduced to their available game codes,
 * and the other is a plain string list. A payload that is blank, missing or fails to parse is
 * skipped, so the other source still contributes.
 */
package editor

import app.api.GparkApi
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.editor.FormworkList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.cache.local.AppDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.data.base.dataOrNull
import timber.log.Timber
import app.util2.GsonUtil

object PlayedDbCleaner : KoinComponent {

    /**
     * Koin's inject is lazy, so the API and data store are only resolved when the getters below
     * are first read.
     */
    private val storeLazy = inject<GparkApi>()
    private val databaseLazy = inject<AppDataStore>()
    private val database: AppDataStore
        get() = databaseLazy.value
    private val store: GparkApi
        get() = storeLazy.value

    // Adds the game codes of both remote configs to the played id set, then removes them from the recent items
    suspend fun startupClean() {
        // An absent local set becomes an empty one. The combine lambda captures and mutates this
        // one set, so each later emission still carries every id added before it.
        val playedIdSet: HashSet<String> = database.metaHelper.localGameIdSet ?: hashSetOf()
        // combine emits only once both config flows have emitted, then again whenever either
        // emits, pairing the latest value of each.
        combine(
            store.fetchTTaiConfig(100330),
            store.fetchTTaiConfig(10087)
        ) { aiGame, archFlow ->
            val aiGameList = try {
                // Formwork entries whose getAvailableGameCode returns null are dropped rather than
                // added.
                aiGame.dataOrNull()?.value?.let { aiGameStr ->
                    if (!aiGameStr.isBlank()) {
                        GsonUtil.gson.fromJson<List<FormworkList.Formwork>>(
                            aiGameStr,
                            object : TypeToken<List<FormworkList.Formwork>>() {}.type
                        )?.mapNotNull {
                            it.getAvailableGameCode()
                        }
                    } else null
                }
            } catch (e: Exception) {
                // A JSON error here only discards the first source's list, and the second source
                // is still merged.
                Timber.e(e)
                null
            }

            val archGameList = try {
                archFlow.dataOrNull()?.value?.let { archGameStr ->
                    if (!archGameStr.isBlank()) {
                        GsonUtil.gson.fromJson<List<String>>(
                            archGameStr,
                            object : TypeToken<List<String>>() {}.type
                        )
                    } else null
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            aiGameList?.run { playedIdSet.addAll(this) }
            archGameList?.run { playedIdSet.addAll(this) }
            playedIdSet
        }.collect(CleanCollector)
    }

    private object CleanCollector : FlowCollector<HashSet<String>> {
        override suspend fun emit(value: HashSet<String>) {
            Timber.tag("checkcheck_clean_db").i("cleanIdSet=$value")
            // An empty set sends no remove request at all.
            val emptyIfNull = value.toList().takeIf { it.isNotEmpty() }
            if (emptyIfNull != null) {
                store.removeRecentItems(emptyIfNull)
            }
        }
    }
}
