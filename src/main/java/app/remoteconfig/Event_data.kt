/*
 * Holds one event_data row, with fields in the table's column order.
 */
package app.remoteconfig

public data class Event_data(
  public val id: Long,
  public val uuid: String,
  public val type: Long,
  public val timestamp: Long,
  public val elapsedRealtime: Long,
  public val params: String?,
  public val retrySend: Long,
  public val biz: String?
)
