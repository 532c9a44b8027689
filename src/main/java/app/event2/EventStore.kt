/*
 * Stores events in a database table and reads them back. The database handle is opened lazily from
 * the environment's store. The `database` query handle is taken from `dao`, so first use of any
 * query also builds `dao`. Each operation runs inside `runCatching` and logs any failure. Calls
 * that return a value then fall back to 0 or an empty list. Params are encoded by the shared codec
 * on insert and decoded again when entries are queried.
 */
package app.event2

import app.handler.AppUtils
import app.handler.LogHelper
import app.remoteconfig.AppDatabase2
import app.remoteconfig.Event_data
import app.remoteconfig.EventDataQueries
import app.ids.PandoraEnv

class EventStore(env: PandoraEnv) {

    /**
     * Built on first access from the environment's DB store, and held for the lifetime of this
     * store.
     */
    val dao: AppDatabase2 by lazy {
        createDao(env)
    }

    /**
     * First access goes through `openDatabase`, which reads `dao`, so the database is created here
     * if it does not exist yet.
     */
    val database: EventDataQueries by lazy {
        openDatabase(this)
    }

    fun getCount(): Long {
        return kotlin.runCatching {
            database.getEventDataCount().executeAsOne() ?: 0L
        }.onFailure {
            LogHelper.logError(it)
        }.getOrElse { 0L }
    }

    /**
     * A value starting with "{" passes through unchanged. Otherwise a leading "gz:" is stripped
     * and the rest is decoded, so "gz:abc" and "abc" both decode "abc". Null stays null.
     */
    fun decodeValue(value: String?): String? {
        return if (value == null) {
            null
        } else if (value.startsWith("{")) {
            value
        } else {
            val prefix = "gz:"
            val gzValue = if (value.startsWith(prefix)) {
                value.substring(prefix.length)
            } else {
                value
            }
            AppUtils.getCodec().decode(gzValue)
        }
    }

    fun deleteById(id: Long) {
        runCatching {
            database.deleteById(id)
        }.onFailure {
            LogHelper.logError(it)
        }
    }

    fun deleteKey(uuid: String) {
        runCatching {
            database.deleteByUuid(uuid)
        }.onFailure {
            LogHelper.logError(it)
        }
    }

    /**
     * Each uuid is deleted in its own `runCatching`, so one failed delete is logged and the
     * remaining uuids are still tried.
     */
    fun deleteKeys(list: Set<String>) {
        for (uuid in list) {
            runCatching {
                database.deleteByUuid(uuid)
            }.onFailure {
                LogHelper.logError(it)
            }
        }
    }

    /**
     * Delegates to `deleteById` per entry, so failures are logged per entry and do not stop the
     * loop.
     */
    fun deleteEntries(list: List<Event_data>) {
        for(entry in list) {
            deleteById(entry.id)
        }
    }

    /**
     * Rows are copied with `params` decoded. A failure in the query or in any single decode
     * discards the whole batch and returns an empty list.
     */
    fun queryEntries(size: Long): List<Event_data> {
        return kotlin.runCatching {
            database.getEventDataList(size).executeAsList().map {
                Event_data(
                    id = it.id,
                    uuid = it.uuid,
                    type = it.type,
                    timestamp = it.timestamp,
                    elapsedRealtime = it.elapsedRealtime,
                    params = decodeValue(it.params),
                    retrySend = it.retrySend,
                    biz = it.biz,
                )
            }
        }.onFailure {
            LogHelper.logError(it)
        }.getOrElse {
            emptyList()
        }
    }

    /**
     * Params are encoded before the insert. If encoding throws, nothing is written and the error
     * is only logged.
     */
    fun insert(event: Event_data) {
        runCatching {
            val value = AppUtils.getCodec().encode(event.params)
            database.insertEventData(
                event.id,
                event.uuid,
                event.type,
                event.timestamp,
                event.elapsedRealtime,
                value,
                event.retrySend,
                event.biz,
            )
        }.onFailure {
            LogHelper.logError(it)
        }
    }

    /**
     * Returns the value from `getLastEventDataId` as is, without adding 1. It returns 0 when the
     * query yields no row or throws.
     */
    fun getNextId(): Long {
        return kotlin.runCatching {
            database.getLastEventDataId().executeAsOneOrNull() ?: 0L
        }.onFailure {
            LogHelper.logError(it)
        }.getOrElse { 0L }
    }

    /**
     * Writes each event's in-memory `retrySend` plus one, for example 2 becomes 3 in the row. The
     * passed objects keep their old value.
     */
    fun bumpVersions(events: List<Event_data>) {
        for(event in events) {
            runCatching {
                database.updateRetrySend(event.retrySend + 1, event.id)
            }.onFailure {
                LogHelper.logError(it)
            }
        }
    }

    companion object {

        private fun openDatabase(store: EventStore): EventDataQueries {
            return store.dao.eventDataQueries
        }

        fun createDao(env: PandoraEnv): AppDatabase2 {
            return AppDatabase2(env.getDbStore())
        }
    }
}
