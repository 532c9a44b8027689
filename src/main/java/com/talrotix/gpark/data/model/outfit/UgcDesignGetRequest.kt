/*
 * Builds a detail request whose feedIds string holds either one ID or several IDs joined by
 * commas.
 */
package com.talrotix.gpark.data.model.outfit

/**
 * 获取穿搭档详情单个或多个
 */
class UgcDesignGetRequest private constructor(val feedIds: String) {
    /**
     * The constructor is private, so these factories are the only way to build a request.
     */
    companion object {

        /**
         * 多个
         */
        fun multiple(feedIds: List<String>): UgcDesignGetRequest {
            // Example: ["a", "b"] becomes "a,b".
            return UgcDesignGetRequest(feedIds.joinToString(separator = ","))
        }

        /**
         * 单个
         */
        fun single(feedId: String): UgcDesignGetRequest {
            return UgcDesignGetRequest(feedId)
        }
    }
}
