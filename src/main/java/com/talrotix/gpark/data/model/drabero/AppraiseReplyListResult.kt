/*
 * One page of appraise replies, with the overall total count and a flag for the last page.
 */
package com.talrotix.gpark.data.model.drabero

data class AppraiseReplyListResult(
    var dataList: ArrayList<AppraiseReply>?,
    var total: Long,
    var end: Boolean,
)
