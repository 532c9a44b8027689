/*
 * Base for platform messages; by default it adds no fields and uses the message channel.
 */
package com.meta.biz.ugc.model;

import java.util.Map;

/**
 * 发往平台的消息，子类通过 addJsonData 填充消息内容
 */
public abstract class IPlatformMsg {
    public void addJsonData(Map<String, Object> map) {

    }

    /**
     * 是否通过消息通道分发
     */
    public boolean useMessageChannel() {
        return true;
    }
}
