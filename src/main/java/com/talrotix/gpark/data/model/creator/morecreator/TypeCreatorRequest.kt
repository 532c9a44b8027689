/*
 * Pairs an integer list type with a nullable since id; the companion names the values 1 and 2.
 */
package com.talrotix.gpark.data.model.creator.morecreator

data class TypeCreatorRequest(
    val listType: Int,
    val sinceId: String?
) {
    companion object {
        const val TYPE_FOLLOWED = 1
        const val TYPE_RECOMMEND = 2
    }
}
