/*
 * Records one viewing of a wrapped feed item: list position, watch start, furthest playback
 * position, duration, first-frame timestamp, buffering records and preload size.
 */
package com.talrotix.gpark.data.model.videofeed

data class VideoWatchInfo(
    val wrapped: WrappedVideoFeedItem,
    val positionInList: Int,  // 列表位置
    val watchStartTime: Long,  // 停留开始时间
    val watchMaxPosition: Long = 0,  // 已观看视频
    val videoTotalDuration: Long = 0,  // 视频总时长
    val firstFrameRenderedTimestamp: Long = 0,  // 首帧渲染时间戳
    val bufferingOpRecords: List<BufferingOpRecord> = emptyList(),  // 缓冲操作记录
    val preloadSize: Long  // 预缓存大小
)
