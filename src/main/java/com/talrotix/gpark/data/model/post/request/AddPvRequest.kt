/*
 * Pairs a resource type string with one resource id. The companion object defines string constants
 * that can be passed as resType.
 */
package com.talrotix.gpark.data.model.post.request

data class AddPvRequest(
    val resType: String,
    val resId: String
) {
    companion object {
        /**
         * PV类型
         */
        const val RES_TYPE_TOPIC_VIEW = "8"//话题浏览
        const val RES_TYPE_POST_SHARE = "9"//帖子分享
        const val RES_TYPE_UGC_SHARE = "11"//UGC分享
        const val RES_TYPE_PGC_SHARE = "12"//PGC分享
    }
}
