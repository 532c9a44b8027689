/*
 * Forwards client calls to the mgs notify service and feature manager without keeping any state.
 */
package com.meta.biz.mgs.ipc

import app.mgs.FeatureManager
import app.mgs.NotifyEventManager

object MgsIPCApi {

    /**
     *  连接 mgs 事件通知服务
     */
    fun connectionNotifyEventService() {
        NotifyEventManager.instance.bindNotifyService()
    }

    /**
     * 客户端调用 mgs提供的功能
     * name 功能名称
     * param 参数
     * callback 结果回调
     */
    fun handleFeature(name: String?, param: String?, callback: (String) -> Unit) {
        // A null name or param is passed on as an empty string, never as null.
        FeatureManager.invokeFeature(name ?: "", param ?: "", callback)
    }

    fun isSupportFeature(name: String?): Boolean {
        return FeatureManager.isFeatureSupported(name ?: "")
    }

}
