package monitor

/**
 * code为200的请求，上报完整耗时
 */
internal class ResponseTimeEvent(
  name: String,
  val duration: Long,
  eventGameId: String?,
  val gameId: String?,
  ) : HttpEvent(responseTimeEvent, name, 200, eventGameId)
