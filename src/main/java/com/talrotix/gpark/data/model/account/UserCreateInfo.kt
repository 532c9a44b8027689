/*
 * Holds two creator status codes, with IS_CREATE naming status value 4.
 */
package com.talrotix.gpark.data.model.account

data class UserCreateInfo(
    val ugcCreatorStatus: Int,
    val postCreatorStatus: Int,
) {
    companion object {
        const val IS_CREATE = 4
    }
}
