/*
 * Wraps a monitoring Event with a map of typed parameters (url, code, count and an optional
 * gameid) filled in at construction. Equality and hashing go through toString, so a subclass that
 * overrides toString decides which events count as duplicates.
 */
package monitor

import com.meta.pandora.data.entity.Event
import params.KindCommonParams
import params.ParamValues

open class HttpEvent(
  val event: Event,
  val url: String,
  code: Int,
  gameId: String? = null,
  val errorBody: String? = null,
) {
  /**
   * Declared above the init block so that it already exists when init writes into it.
   */
  val params: MutableMap<String, KindCommonParams> = mutableMapOf()
  override fun equals(other: Any?): Boolean = toString() == other.toString()
  override fun hashCode(): Int = toString().hashCode()
  fun setCount(count: Int){
    params["count"]  = ParamValues.ofNumber(count)
  }
  init {
    params["url"] = ParamValues.ofString(url)
    params["code"] = ParamValues.ofNumber(code)
    params["count"] = ParamValues.ofNumber(1)
    gameId?.let { params["gameid"] = ParamValues.ofString(it) }
  }
  companion object Events {
    //biz_code
    val bizCodeEvent = Event("pandora_http_biz_code", "")
    //code>=400
    val requestErrorEvent = Event("pandora_http_request_error", "")
    //耗时超过阈值
    val requestFinishEvent = Event("pandora_http_request_finish", "")
    //code为200时的完整耗时
    val responseTimeEvent = Event("pandora_http_response_time", "")

  }
}
