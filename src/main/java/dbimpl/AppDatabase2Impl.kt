package dbimpl

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.remoteconfig.AppDatabase2
import app.remoteconfig.EventDataQueries
import kotlin.reflect.KClass

/** Pandora's event database: one event_data table of queued events (AppDatabase.sq). */
internal val KClass<AppDatabase2>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = AppDatabase2Impl.Schema

internal fun KClass<AppDatabase2>.newInstance(driver: SqlDriver): AppDatabase2 = AppDatabase2Impl(driver)

private class AppDatabase2Impl(driver: SqlDriver) : TransacterImpl(driver), AppDatabase2 {
    override val eventDataQueries: EventDataQueries = EventDataQueries(driver)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(null, "CREATE TABLE IF NOT EXISTS event_data (id INTEGER NOT NULL PRIMARY KEY, uuid TEXT NOT NULL, type INTEGER NOT NULL, timestamp INTEGER NOT NULL, elapsedRealtime INTEGER NOT NULL, params TEXT, retrySend INTEGER NOT NULL, biz TEXT)", 0)
            return QueryResult.Unit
        }

        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> =
            QueryResult.Unit
    }
}
