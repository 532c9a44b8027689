/*
 * Paging request for game cards, with a nullable offset and a card type that defaults to 4.
 */
package com.talrotix.gpark.data.model.post

data class IDevelopedPostCardRequest(
    val pageSize: Int,
    val offset: String?,
    val gameCardType: Int = TYPE_I_DEVELOPED_PGC,
){
    companion object {
        const val TYPE_I_DEVELOPED_PGC = 4
    }
}
