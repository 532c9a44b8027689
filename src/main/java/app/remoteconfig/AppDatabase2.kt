/*
 * Declares the database entry point, which exposes the event_data queries; its companion gets the
 * schema and builds an instance from a SqlDriver through the dbimpl KClass extensions.
 */
package app.remoteconfig

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import dbimpl.newInstance
import dbimpl.schema

public interface AppDatabase2 {
  public val eventDataQueries: EventDataQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = AppDatabase2::class.schema

    public operator fun invoke(driver: SqlDriver): AppDatabase2 =
        AppDatabase2::class.newInstance(driver)
  }
}
