/*
 * Immutable data class pairing an integer tag id with a nullable since id.
 */
package com.talrotix.gpark.data.model.creator.morecreator

data class LabelCreatorRequest(
    val tagId: Int,
    val sinceId: String?
)
