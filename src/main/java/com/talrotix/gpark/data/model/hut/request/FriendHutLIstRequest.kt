/*
 * Immutable request payload wrapping a nullable list of user UUID strings.
 */
package com.talrotix.gpark.data.model.hut.request

data class FriendHutLIstRequest(
    val userUuidList: List<String>?
)
