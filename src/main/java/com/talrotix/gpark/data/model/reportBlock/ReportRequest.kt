/*
 * Report payload in which attachments, source and additional text may be null, and UserAdditional
 * holds an optional game id.
 */
package com.talrotix.gpark.data.model.reportBlock

data class ReportRequest(
    val reportType:String,
    val reportedId:String,
    val reportContent:String,
    val reportedUid:String,
    val reportReason:String,
    val reportAnnexs:List<String>?,
    val reportSource:String?,
    val reportAdditional:String?
){
    data class UserAdditional(
        val gameId:String?
    )
}
