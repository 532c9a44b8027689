/*
 * One page of game search results, with an end flag, a nullable lastOrderNum and a nullable item
 * list.
 */
package com.talrotix.gpark.data.model

import com.google.gson.annotations.SerializedName

data class SearchGameApiResult(
    @SerializedName("end")
    val end: Boolean,
    @SerializedName("lastOrderNum")
    val lastOrderNum: Long?,
    @SerializedName("list")
    val list: List<ListItem>?
)
