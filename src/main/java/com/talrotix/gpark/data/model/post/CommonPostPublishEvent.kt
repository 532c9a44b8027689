package com.talrotix.gpark.data.model.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 发布事件通用事件定义
 */
@Parcelize
open class CommonPostPublishEvent(
    val requestId: String?,//请求id
    val method: String?,//请求方法
    val gameId: String?,//关联游戏id
    val processName: String?//发送者所在进程
) : Parcelable
