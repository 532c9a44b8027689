/*
 * Mutable start time, duration and repeat count, which SegmentTimeline orders and releases by
 * startTime.
 */
package app.timeline

/**
 * 时间轴片段基类
 */
abstract class TimedSegment {
    var startTime: Long = 0L // 开始时间（毫秒）
    var durationMs: Int = 1000
    open fun getDefaultDurationMs(): Int = 1000
    var repeatCount: Int = 1
}
