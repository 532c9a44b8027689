/*
 * Wraps an Event with its id, timestamps, session and delivery flags for serialization, and
 * derives its type from the event kind.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class EventData(
  val event: Event,
  // 事件唯一标示
  internal val uuid: String,
  internal val timestamp: Long,
  // 事件所属的进程
  internal var sessionId: String,

  // 进程启动相对时间
  internal val elapsedRealtime: Long,
  internal var params: Params? = null,
  // 是否需要立即上报
  internal var isImmediately: Boolean = false,
  // 是否需要补偿事件
  internal var isWithAllCache: Boolean = false,
  // 是否射后不理完全依赖cache进行上报
  internal var isCacheFirst: Boolean = false,
) {

  val type
    /**
     * Computed on each read and not stored: kind "crash" gives TYPE_CRASH (1), any other kind
     * gives TYPE_EVENT (0).
     */
    get () = if (this.isCrash()) TYPE_CRASH else TYPE_EVENT

  override fun toString(): String {
    return "Event(id=$uuid,kind=${event.kind},desc=${event.desc},params=$params)"
  }

  @Suppress("SpellCheckingInspection")
  companion object {
    const val TYPE_EVENT = 0L
    const val TYPE_CRASH = 1L
  }

  /**
   * Exact, case-sensitive match, so a kind of "Crash" counts as an ordinary event.
   */
  fun isCrash() = event.kind == "crash"

}
