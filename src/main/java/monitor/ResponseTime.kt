/*
 * Mutable holder of response-time statistics and per-protocol request counts; count starts at one.
 */
package monitor

internal data class ResponseTime(
  var avg: Long = 0,
  var min: Long = 0,
  var max: Long = 0,
  var total: Long = 0,
  var count: Int = 1,
  //h3的请求数量
  var protocolH3: Int = 0,
  //h2的请求数量
  var protocolH2: Int = 0,
  var protocolOther: Int = 0,
  val reportProtocol: Boolean = false,
)
