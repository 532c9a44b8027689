/*
 * Runs statements on the event_data table through one shared SqlDriver. Reads return Query
 * objects. The list query passes each cursor row, column by column, to a caller-supplied mapper,
 * while the last-id and count queries map a single column. Each write runs its statement and then
 * calls notifyQueries with the same identifier, so listeners attached to event_data, such as those
 * added by EventDataListQuery, are told to run their query again.
 */
package app.remoteconfig

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

@Suppress("NAME_SHADOWING")
public class EventDataQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 7 follow the column order of the SELECT in EventDataListQuery; the !!
   * calls require those columns to be non-null, and only params and biz are read as nullable.
   */
  public fun <T : Any> createQuery(
    limit: Long,
    mapper: (
      id: Long,
      uuid: String,
      type: Long,
      timestamp: Long,
      elapsedRealtime: Long,
      params: String?,
      retrySend: Long,
      biz: String?,
    ) -> T,
  ): Query<T> = EventDataListQuery(limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getString(7)
    )
  }

  /**
   * Fills Event_data in the same positional order the mapper receives, so a change to the column
   * order must also be made here.
   */
  public fun getEventDataList(limit: Long): Query<Event_data> = createQuery(limit) { id, uuid,
      type, timestamp, elapsedRealtime, params, retrySend, biz ->
    Event_data(id, uuid, type, timestamp, elapsedRealtime, params, retrySend, biz)
  }

  /**
   * Yields the single largest id; on an empty table there is no row to map.
   */
  public fun getLastEventDataId(): Query<Long> = Query(619877056, arrayOf(
        "event_data"), driver, "AppDatabase.sq", "getLastEventDataId",
        "SELECT id FROM event_data ORDER BY id DESC LIMIT 1", mapper = { cursor -> cursor.getLong(0)!! })

  /**
   * count(id) always yields exactly one row, which is 0 for an empty table, so the !! on column 0
   * holds.
   */
  public fun getEventDataCount(): Query<Long> = Query(665483668, arrayOf("event_data"),
      driver, "AppDatabase.sq", "getEventDataCount",
      "SELECT count(id) FROM event_data", mapper = { cursor -> cursor.getLong(0)!! })

  public fun insertEventData(
    id: Long,
    uuid: String,
    type: Long,
    timestamp: Long,
    elapsedRealtime: Long,
    params: String?,
    retrySend: Long,
    biz: String?,
  ) {
    // On a uniqueness conflict the existing row is replaced rather than the insert failing.
    driver.execute(1624958462,
        "INSERT OR REPLACE INTO event_data (id,uuid,type,timestamp,elapsedRealtime,params,retrySend,biz) VALUES (?,?,?,?,?,?,?,?)",
        8) {
      bindLong(0, id)
      bindString(1, uuid)
      bindLong(2, type)
      bindLong(3, timestamp)
      bindLong(4, elapsedRealtime)
      // A null params is bound as SQL NULL; biz below is handled the same way.
      bindString(5, params)
      bindLong(6, retrySend)
      bindString(7, biz)
    }
    notifyQueries(1624958462) { emit -> emit("event_data") }
  }

  public fun updateRetrySend(retrySend: Long, id: Long) {
    // An id with no matching row changes nothing, yet notifyQueries still runs and listeners query
    // again.
    driver.execute(468140526, "UPDATE event_data SET retrySend = ? WHERE id = ?", 2) {
      bindLong(0, retrySend)
      bindLong(1, id)
    }
    notifyQueries(468140526) { emit -> emit("event_data") }
  }

  public fun deleteById(id: Long) {
    driver.execute(1654234430, "DELETE FROM event_data WHERE id = ?", 1) {
      bindLong(0, id)
    }
    notifyQueries(1654234430) { emit -> emit("event_data") }
  }

  public fun deleteByUuid(uuid: String) {
    // Removes every row carrying this uuid, not just the first one.
    driver.execute(581764894, "DELETE FROM event_data WHERE uuid = ?", 1) {
      bindString(0, uuid)
    }
    notifyQueries(581764894) { emit -> emit("event_data") }
  }

  /**
   * Listeners register against the event_data table name, which is the name each write emits, so
   * any insert, update or delete makes this query run again.
   */
  public inner class EventDataListQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("event_data", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("event_data", listener = listener)
    }

    /**
     * Rows come in ascending id order and are capped at limit; for example, limit 50 on 120 rows
     * returns the 50 lowest ids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(714466169,
            "SELECT event_data.id, event_data.uuid, event_data.type, event_data.timestamp, event_data.elapsedRealtime, event_data.params, event_data.retrySend, event_data.biz FROM event_data ORDER BY id ASC LIMIT ?",
            mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String = "AppDatabase.sq:getEventDataList"
  }
}
