/*
 * Holds a community block's numeric id and its name.
 */
package com.talrotix.gpark.data.model.post

data class CommunityBlock(
    val id: Long,
    val name: String
)
