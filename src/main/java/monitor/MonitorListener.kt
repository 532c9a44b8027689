/*
 * Declares hooks to set a tag and level, start, finish with a code, record metric timings and log
 * messages.
 */
package monitor

interface MonitorListener {

    fun setTag(tag: String)
    fun setLevel(level: Int)

    fun start()

    fun finish(code: Int)

    fun recordTime(metricCode: Int, time: Long)

    fun logDebug(message: String)

    fun logInfo(message: String)
}
