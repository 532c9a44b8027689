package com.meta.biz.mgs.ipc

import com.meta.biz.mgs.ipc.service.MgsIPCServiceImpl

/**
 * Every event is passed straight to MgsIPCServiceImpl, with no state or checks added here.
 */
object MgsIPCNotifyApi {

    /**
     * mgs 消息通知接口
     * type 事件大类
     * key 具体事件
     * data 数据内容
     */
    fun notifyEvent(type: String, key: String, data: String) =
        MgsIPCServiceImpl.notifyEvent(type, key, data)
}
