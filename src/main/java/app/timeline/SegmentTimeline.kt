/*
 * Keeps segments sorted by start time with a cursor index; drainReadySegments hands out queued
 * pending segments plus every segment starting at or before currentTime. currentTime only advances
 * inside getCurrentTime, so call it before draining. seekTo starts the clock and moves the cursor;
 * reset stops and empties everything.
 */
package app.timeline

import app.carousel.CarouselHost
import java.util.LinkedList
import kotlin.math.max

/**
 * SegmentTimeline 是一个基于时间的片段管理器，按时间顺序取出到期的片段（即 Segment）。
 * 它支持启动、恢复、跳转（seek）、重置等操作。
 *
 * getCurrentTime() 按 CarouselHost 的播放速率推算当前时间。
 */
class SegmentTimeline(
    host: CarouselHost
) {
    private val clock = host.layout

    private val segments = LinkedList<TimedSegment>()
    private val readySegments = LinkedList<TimedSegment>()
    private val pendingSegments = LinkedList<TimedSegment>()
    var running = false
    /**
     * Cursor into segments: every entry before it has already been returned.
     */
    private var index = 0

    // 使用基准时间和系统时间来计算当前时间
    private var baseTime = 0L          // 基准时间
    private var wallStart = 0L         // 基准系统时间
    private var currentTime = 0L       // 当前时间（用于暂停时保持状态）

    fun addPending(segment: TimedSegment) {
        pendingSegments.add(segment)
    }

    fun seekTo(position: Long) {
        running = true
        index = 0
        // Negative positions clamp to 0.
        baseTime = max(0L, position)
        wallStart = System.currentTimeMillis()
        currentTime = baseTime
        // 跳过开始时间早于目标位置的片段
        segments.forEachIndexed { i, seg ->
            if (seg.startTime >= position) return
            // The non-local return stops at the first segment at or after position. Example:
            // starts 0, 500 and 1000 with position 600 give index 2.
            index = i + 1
        }
    }

    fun resume() {
        baseTime = currentTime  // 暂停时保存的时间
        wallStart = System.currentTimeMillis()
    }

    val remainingCount: Int
        get() = segments.size - index

    fun reset() {
        running = false
        segments.clear()
        readySegments.clear()
        pendingSegments.clear()
        index = 0
        baseTime = 0L
        wallStart = 0L
        currentTime = 0L
    }

    /**
     * Returns the same reused readySegments list each time, so callers must finish with it before
     * the next call.
     */
    fun drainReadySegments(): List<TimedSegment> {
        if (!running) {
            readySegments.clear()
            return readySegments // 未启动时不执行任何片段，但允许新片段加入队列
        }
        readySegments.clear()
        if (pendingSegments.isNotEmpty()) {
            readySegments.addAll(pendingSegments)
            pendingSegments.clear()
        }
        // Uses the stored currentTime, not a fresh clock reading.
        val time = currentTime
        while (index in segments.indices) {
            val seg = segments[index]
            if (seg.startTime <= time) {
                readySegments.add(seg)
                index++
            } else break
        }
        return readySegments
    }

    fun getCurrentTime(): Long {
        if (!running) return currentTime
        val deltaSystem = System.currentTimeMillis() - wallStart
        // Speed is a percentage: at 50, 2000 ms of wall time advances the timeline 1000 ms.
        val deltaAnim = deltaSystem * clock.playback.speed / 100f
        currentTime = (deltaAnim + baseTime).toLong()
        return currentTime
    }

    fun getTimeToNextSegment(): Long {
        // -1 means no segment remains; otherwise the gap may be negative, being measured from the
        // last computed time.
        return if (segments.size <= 0) -1L
        else if (index >= segments.size) -1L
        else {
            segments[index].startTime - currentTime
        }
    }

    /**
     * Leaves index unchanged; seeking and draining rely on the list being sorted by startTime.
     */
    fun setSegments(list: List<TimedSegment>) {
        segments.clear()
        segments.addAll(list)
    }
}
