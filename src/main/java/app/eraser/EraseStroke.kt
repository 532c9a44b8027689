/*
 * Timed erase segment holding a path, a size and start and end times; its duration is end minus
 * start narrowed to Int, and its default duration returns fallbackType.
 */
package app.eraser

import android.graphics.Path
import app.timeline.TimedSegment

class EraseStroke : TimedSegment() {
    var path: Path? = null
    var width: Int = 0
    var height: Int = 0
    var startTime2: Long = 0
    var endTime: Long = 0
    @JvmField
    var type: Int = 1003
    @JvmField
    var fallbackType: Int = 1004

    override fun getDurationMs(): Int {
        return (endTime - startTime2).toInt()
    }

    override fun getDefaultDurationMs(): Int {
        return fallbackType
    }
}
