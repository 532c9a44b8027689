/*
 * Exchanges a custom token for a Firebase ID token and saves it as JSON.
 */
package app.data.repository

import app.util2.GsonUtil
import app.logging.Logger2
import com.talrotix.gpark.data.model.FireBaseIdToken

private suspend inline fun updateFirebaseIdToken(userRepository: UserRepository, customToken:String){
    Logger2.tag("checkcheck_token").d("fetchFirebaseIdToken start")
    // Any exception from getIdToken yields null here; Gson then serializes that null, and it is
    // saved anyway.
    val idToken: FireBaseIdToken? = runCatching { getSignInHelper(userRepository).getIdToken(customToken, true) }.getOrNull()
    Logger2.tag("checkcheck_token").d("fetchFirebaseIdToken finished, hasIdToken:${idToken != null}")
    getTokenStoreOf(userRepository).edit().save(GsonUtil.gson.toJson(idToken))
}
