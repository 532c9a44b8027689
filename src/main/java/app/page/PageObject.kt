/*
 * Records one page's lifecycle and API timestamps and turns them into durations and status labels
 * for a startup-monitor analytics event. A timestamp of 0 means that point was not reached, and
 * the derived properties check for it before subtracting. getTimingState classifies the launch,
 * and viewTime, allTime, startStatus and report all branch on that result. report sends the event
 * through Pandora, with fillParams copying each label, duration and raw timestamp into the params.
 */
package app.page

import app.analytics3.AnalyticsEvents
import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Params

data class PageObject(
    val pageId: String,
    val pageName: String,
    val key: Int,
    val config: PageConfig,
    val onCreateTime: Long = 0L,
    val onViewCreatedTime: Long = 0L,
    val onStartTime: Long = 0L,
    val onResumeTime: Long = 0L,
    val onDestroyTime: Long = 0L,
    val firstDrawTime: Long = 0L,
    val apiStartTime: Long = 0L,
    val apiSuccessTime: Long = 0L,
    val apiErrorTime: Long = 0L,
    val apiEndDrawTime: Long = 0L,
    val status: Int = 0
) {
  /** @return -1 abnormal, 0 pre, 1 normal */
  fun getTimingState(): Int {
    // If either of the first two lifecycle gaps exceeds five seconds, the launch is abnormal. An
    // unset later time gives a negative gap and never trips this check.
    if (onViewCreatedTime - onCreateTime > 5_000L) return -1
    if (onStartTime - onCreateTime > 5_000L) return -1

    // && binds before ||, so a launch is normal when both early gaps are at least two seconds, or
    // when resume follows start within five seconds. For example, create 1000, start 1400 and
    // resume 1500 give 1, while resume 8000 instead gives 0.
    if (onViewCreatedTime - onCreateTime >= 2_000L && onStartTime - onCreateTime >= 2_000L ||
        onResumeTime - onStartTime <= 5_000L) {
      return 1
    }

    return 0
  }

  val pageStatus: String
    get() {
      return when {
        onDestroyTime > 0 -> "destroy"
        onResumeTime > 0 -> "resume"
        onStartTime > 0 -> "start"
        onViewCreatedTime > 0 -> "view_created"
        onCreateTime > 0 -> "create"
        else -> "unknown"
      }
    }

  val startStatus: String
    get() {
      return when (getTimingState()) {
        0 -> "pre"
        1 -> "normal"
        else -> "abnormal"
      }
    }

  val statusName: String
    get() {
      return when (status) {
        0 -> "idle"
        1 -> "succeed"
        2 -> "cancel"
        3 -> "timeout"
        else -> "unknown"
      }
    }

  val isApiFinished: Boolean
    get() {
      return if (!config.needApi) true else {
        Math.max(apiSuccessTime, apiErrorTime) > 0L
      }
    }

  val apiStatus: String
    get() {
      if (!config.needApi) return "no_api"
      if (apiStartTime <= 0L) return "api_not_start"
      // The API was requested, but neither a success nor an error time is recorded yet. If both
      // are set, success wins.
      if (apiSuccessTime <= 0L && apiErrorTime <= 0L) return "api_requested"
      return if (apiSuccessTime > 0L) "api_success" else "api_failed"
    }

  /** @return -2为异常情况 */
  val apiTime: Long
    get() {
      if (!config.needApi) return 0L
      if (apiStartTime <= 0L) return -1L
      if (apiSuccessTime <= 0L &&
          apiErrorTime <= 0L) return -2L

      // Uses whichever of success or error is later. For example, start 2000, error 2600 and no
      // success gives 600.
      return Math.max(apiSuccessTime, apiErrorTime) - apiStartTime
    }

  val viewTime: Long
    get() {
      var startTime = -1L
      // Pre launches count from resume and normal ones from create. An abnormal launch keeps -1,
      // which yields -2 below once a draw is recorded.
      when (getTimingState()) {
        0 -> startTime = onResumeTime
        1 -> startTime = onCreateTime
      }

      if (firstDrawTime <= 0L) return -1L
      if (startTime <= 0L) return -2L

      // Clamped so a draw stamped before the start reads 0. For example, a normal launch with
      // create 1000 and draw 1800 gives 800.
      return Math.max(0L, firstDrawTime - startTime)
    }

  val apiViewTime: Long
    get() {
      return if (config.needApi) {
        if (apiEndDrawTime > 0L) {
          apiEndDrawTime - Math.max(apiSuccessTime, apiErrorTime)
        } else {
          -1L
        }
      } else {
        0L
      }
    }

  val allTime: Long
    get() {
      var startTime = -1L
      when (getTimingState()) {
        0 -> startTime = onResumeTime
        1 -> startTime = onCreateTime
      }

      val endTime: Long
      // With an API, the end is the draw after the API, or the API completion if that draw is
      // missing. Without an API, the end is the first draw.
      if (config.needApi) {
        if (apiEndDrawTime > 0L) {
          return apiEndDrawTime - startTime
        } else if (Math.max(apiSuccessTime, apiErrorTime) > 0L) {
          endTime = Math.max(apiSuccessTime, apiErrorTime)
        } else {
          return -1L
        }
      } else {
        endTime = firstDrawTime
      }

      return endTime - startTime
    }

  /**
   * Any positive status counts, so succeed, cancel and timeout are all finished.
   */
  fun isFinished(): Boolean = status > 0

  fun report(): PageObject = apply {
    val state = getTimingState()
    // Abnormal launches are not recorded. The object is returned either way, so calls can be
    // chained.
    if (state == -1) return this

    Pandora.recordEvent(AnalyticsEvents.EVENT_PAGE_STARTUP_MONITOR) { params: Params ->
      fillParams(this, params)
    }
  }

  override fun toString(): String {
    return "PageObject(pageName='$pageName', key=$key, openTime=$onCreateTime, " +
        "firstRenderingTime=$firstDrawTime, secondRenderingTime=$apiEndDrawTime)"
  }

  companion object {
    fun fillParams(pageObject: PageObject, params: Params) {
      params.put("page_class_name", pageObject.config.pageName)
      params.put("status", pageObject.statusName)
      params.put("view_time", pageObject.viewTime)
      params.put("need_api", pageObject.config.needApi)
      params.put("api_time", pageObject.apiTime)
      params.put("api_status", pageObject.apiStatus)
      params.put("final_view_time", pageObject.apiViewTime)
      params.put("api_view_time", pageObject.apiViewTime)
      params.put("all_time", pageObject.allTime)
      params.put("page_status", pageObject.pageStatus)
      params.put("start_status", pageObject.startStatus)
      params.put("on_create_time", pageObject.onCreateTime)
      params.put("on_view_created_time", pageObject.onViewCreatedTime)
      params.put("on_start_time", pageObject.onStartTime)
      params.put("on_resume_time", pageObject.onResumeTime)
      params.put("on_destroy_time", pageObject.onDestroyTime)
      params.put("first_draw_time", pageObject.firstDrawTime)
      params.put("api_start_time", pageObject.apiStartTime)
      params.put("api_success_time", pageObject.apiSuccessTime)
      params.put("api_error_time", pageObject.apiErrorTime)
      params.put("api_end_draw_time", pageObject.apiEndDrawTime)
    }
  }
}
