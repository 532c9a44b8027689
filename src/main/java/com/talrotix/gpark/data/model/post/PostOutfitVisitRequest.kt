package com.talrotix.gpark.data.model.post

data class PostOutfitVisitRequest(
    val resType: String,
    val resId: String
) {
    /**
     * For resId "r1" and postId "p9", the request resId is "r1_p9".
     */
    companion object {
        const val RES_TYPE_OUTFIT = "7"

        /** Joins both ids with "_" into the request's resId */
        fun createOutfitVisit(resId: String, postId: String): PostOutfitVisitRequest =
            PostOutfitVisitRequest(resType = RES_TYPE_OUTFIT, resId = "${resId}_$postId")
    }
}
