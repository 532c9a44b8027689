package com.meta.biz.ugc.model

/**
 * 检测 feature 是否支持
 *
 */
class FeatureSupportMsg : IMWMsg() {
    /**
     * The feature being asked about; stays "member" unless overwritten.
     */
    var feature = "member"
}
