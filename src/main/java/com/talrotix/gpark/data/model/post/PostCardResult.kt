/*
 * Holds one page of post cards, with the total count, an end flag and an optional orderId.
 */
package com.talrotix.gpark.data.model.post

data class PostCardResult(
    val total:Long,
    val end:Boolean,
    val dataList:List<PostCardInfo>,
    val orderId:String? = null
)
