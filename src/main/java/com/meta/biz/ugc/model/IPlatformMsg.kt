package com.meta.biz.ugc.model

/**
 * 发往平台的消息，子类通过 addJsonData 填充消息内容
 */
abstract class IPlatformMsg {
    /**
     * Does nothing by default, so a subclass that doesn't override it sends no fields.
     */
    open fun addJsonData(map: MutableMap<String, Any?>) {

    }

    /**
     * 是否通过消息通道分发
     */
    open fun useMessageChannel(): Boolean {
        return true
    }
}
