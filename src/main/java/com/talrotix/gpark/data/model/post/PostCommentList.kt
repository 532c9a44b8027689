/*
 * Groups a list of post comment beans with a Long total.
 */
package com.talrotix.gpark.data.model.post

import java.util.ArrayList

data class PostCommentList(
    val dataList: ArrayList<PostCommentBean>,
    val total: Long,
)
