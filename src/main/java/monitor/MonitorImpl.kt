/*
 * Tracks one named request. start records the start time and fetches a recorder, and logInfo and
 * logDebug store a game id and extra text. recordTime, setLevel and setTag turn results into
 * HttpEvents, send them on the channel from coroutines in scope and bump the recorder's counters.
 * start must be called before finish.
 */
package monitor

import app.ids.PandoraEnv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

internal class MonitorImpl(
  private val name: String,
  private val clock: PandoraEnv,
  private val eventChannel: Channel<HttpEvent>,
  private val scope: CoroutineScope,
  private val reportBizCode: Boolean,
  private val slowThresholdNs: Long,
  private val listenerFactory: HttpReqResultRecordManager?,
) : MonitorListener {

  /**
   * Reading this before start() has set it throws IllegalStateException.
   */
  private var startNs by Delegates.notNull<Long>()

  // 最后的结束时间上报
  override fun finish(code: Int) {
    val endFinishedTimeNs = clock.currentTimeMillis() - startNs
    recordTime(code, endFinishedTimeNs)
  }

  private var gameId: String? = null
  private var extraInfo: String? = null
  private var callback: HttpReqResultRecorder? = null

  override fun start() {
    startNs = clock.currentTimeMillis()
    callback = listenerFactory?.getRecorder(name)
  }

  override fun setTag(reason: String) {
    scope.launch {
      eventChannel.send(ReasonEvent(name, reason, gameId ?: ""))
      callback?.addHttpErrorCount()
    }
  }

  override fun setLevel(code: Int) {
    // 把biz_code上报也放进去
    val bizEvent = BizCodeEvent(name, code, gameId ?: "")
    scope.launch {
      eventChannel.send(bizEvent)
      callback?.addReqCount()
    }
  }

  override fun recordTime(code: Int, time: Long) {
    // A code of 400 or more wins over slowness: code 503 sends only a CodeEvent whatever the time,
    // while code 200 above slowThresholdNs sends a TimeEvent.
    val needToReport = when {
      // code>=400，上报code；
      code >= 400 -> CodeEvent(name, code, gameId ?: "")
      // 耗时超过阈值，上报time
      time > slowThresholdNs -> TimeEvent(name, code, time, gameId)
      else -> null
    }
    needToReport?.let {
      scope.launch {
        eventChannel.send(it)
      }
    }

    if (code == 200) {
      if (reportBizCode) {
        scope.launch { eventChannel.send(ResponseTimeEvent(name, time, gameId, extraInfo)) }
      }
    } else {
      // Any code other than 200, including a 4xx already reported above, counts as a biz error.
      scope.launch { callback?.addBizErrorCount() }
    }
  }

  override fun logDebug(extra: String) {
    this.extraInfo = extra
  }

  override fun logInfo(id: String) {
    this.gameId = id
  }
}
