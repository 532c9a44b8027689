package com.talrotix.gpark.data.model.editor

/**
 * 广场banner内容
 */
data class PlazaBannerInfo(
    var transitionBanner: String? = null,
    var transitionMoreBanner: String? = null,
    var showTransitionMore: Boolean? = null,
    var banner: String? = null,
    var avatarString: String? = null,
    var avatarList: List<String>? = null,
    var desc: String? = null,
)
