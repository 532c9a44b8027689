/*
 * Pairs a Firebase ID token with its expiration timestamp, plus one shared default instance.
 */
package com.talrotix.gpark.data.model

data class FireBaseIdToken(
    val token: String,
    val expirationTimestamp:Long
) {
    companion object {
        val defaultFirebaseIdToken = FireBaseIdToken("-1", 0L)
    }
}
