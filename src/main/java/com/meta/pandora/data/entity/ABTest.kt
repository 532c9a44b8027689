/*
 * Serializable record of one AB experiment assignment for the user, with a join status.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ABTest(
    var vid: String,
    var `val`: String,
    var is_new_member_day: Boolean,
    var has_join: Int
) {
    /**
     * Codes for has_join, telling whether the user joined this experiment.
     */
    companion object {
        /**
         * 用户未参与此实验
         */
        const val STATUES_NOT_JOIN = 0

        /**
         * 用户已参与此实验
         */
        const val STATUES_HAS_JOIN = 1
    }
}
