/*
 * Bundles a list of Reply records with a nullable total count.
 */
package com.talrotix.gpark.data.model.post

import java.util.ArrayList

data class ReplyList(
    val dataList: ArrayList<Reply>,
    val total: Long?,
)
