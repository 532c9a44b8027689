/*
 * Aggregates HTTP response times per URL and reports them as events at intervals. collect folds
 * each sample into a shared ResponseTime map under a lock, keeping min, max, running total and
 * average, plus per-protocol tallies when HTTP/3 is enabled. startLoop waits one configured
 * interval, then repeatedly calls reportStats. reportStats swaps the map out under the same lock
 * and records one event per URL through the PandoraManager. Samples that arrive during a report
 * land in the fresh, empty map and go out in the next cycle.
 */
package monitor

import app.handler.LockGuard
import app.handler.LogHelper
import app.ids.PandoraManager
import app.ids.Http3Feature
import app.ids.PandoraEnv
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.remoteconfig.ConfigRepository

class HttpResponseTimeMonitor(
    private val reporter: PandoraManager,
    private val config: ConfigRepository
) : CoroutineScope {

    /**
     * Every launch in collect and startLoop runs on the executor-backed scope; the getter reads
     * scope on each access, so declaring it above scope does no harm.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScope(PandoraEnv.executor)
    private val lock = LockGuard()
    /**
     * Keyed by URL; collect and reportStats modify it only inside lock.withLockC.
     */
    private val stats = mutableMapOf<String, ResponseTime>()

    /**
     * Returns the Job at once and folds the sample in later on the scope's executor, so a caller
     * that needs the sample recorded must join the Job.
     */
    fun collect(url: String, responseTime: Long, protocol: String?): Job {
        return launch {
            lock.withLockC {
                var rt = stats[url]
                if (rt == null) {
                    // reportProtocol is fixed by the first sample: if that sample has a null
                    // protocol, later samples for this URL are never tallied by protocol.
                    rt = ResponseTime(
                        min = responseTime,
                        max = responseTime,
                        total = responseTime,
                        reportProtocol = protocol != null,
                        avg = responseTime
                    )
                    stats[url] = rt
                    if (Http3Feature.isHttp3Enabled && rt.reportProtocol) {
                        when (protocol) { "quic" -> rt.protocolH3++; "h2" -> rt.protocolH2++; else -> rt.protocolOther++ }
                    }
                } else {
                    rt.max = if (rt.max > responseTime) rt.max else responseTime
                    rt.min = if (rt.min < responseTime) rt.min else responseTime
                    rt.count++
                    rt.total += responseTime
                    // The average is recomputed from the running total each time, e.g. a total of
                    // 300 over a count of 3 gives 100.
                    rt.avg = rt.total / rt.count
                    if (Http3Feature.isHttp3Enabled && rt.reportProtocol) {
                        if (protocol == "quic") {
                            rt.protocolH3++
                        } else if (protocol == "h2") {
                            rt.protocolH2++
                        } else {
                            // Any protocol other than quic or h2, including null, counts as other.
                            rt.protocolOther++
                        }
                        if (LogHelper.isDebugEnabled) {
                            LogHelper.getLogger().debug(
                                LogHelper.TAG,
                                "responseTime:$rt,protocol:$protocol,url:$url"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun reportStats() {
        val map: Map<String, ResponseTime> = lock.withLockC {
            // Copying and clearing happen under one lock, so no sample is lost or counted twice
            // across the swap; events are recorded afterwards, outside the lock.
            stats.toMap().also { stats.clear() }
        }
        if (map.isEmpty()) {
            return
        }
        val events = ArrayList<HttpEvent>()
        if (LogHelper.isDebugEnabled) {
            LogHelper.getLogger().debug(LogHelper.TAG, "report ${events.size} http response event")
        }
        for (entry in map.entries) {
            reporter.recordEvent(HttpEvent.responseTimeEvent) { val params = this
                params.realPut("url", entry.key)
                val res = entry.value
                params.realPut("avg_time", res.avg)
                params.realPut("min_time", res.min)
                params.realPut("max_time", res.max)
                params.realPut("count", res.count)
                // Protocol counts are sent only if HTTP/3 is enabled at report time and the URL's
                // first sample carried a protocol.
                if (Http3Feature.isHttp3Enabled && res.reportProtocol) {
                    params.realPut("protocol_h3", res.protocolH3)
                    params.realPut("protocol_h2", res.protocolH2)
                    params.realPut("protocol_other", res.protocolOther)
                }
            }
        }
    }

    fun startLoop(): Job {
        return launch {
            if (LogHelper.isDebugEnabled) {
                LogHelper.getLogger().debug(LogHelper.TAG, "start HttpResponseTimeMonitor looper")
            }
            // The interval is read again after every report, so a configuration change takes
            // effect from the next wait; the loop ends only when its Job is cancelled.
            var interval = config.getMonitorStrategy().sdk_http_response_analysis_interval
            delay(interval)
            while (true) {
                if (LogHelper.isDebugEnabled) {
                    LogHelper.getLogger().debug(
                        LogHelper.TAG,
                        "http response time report,interval:$interval ms, event size:${stats.size}"
                    )
                }
                reportStats()
                interval = config.getMonitorStrategy().sdk_http_response_analysis_interval
                delay(interval)
            }
        }
    }

}
