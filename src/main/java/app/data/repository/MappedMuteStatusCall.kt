/*
 * Runs request first, then passes its result to requestMap and returns the mapped mute status.
 */
package app.data.repository

import com.talrotix.gpark.data.model.community.UserMuteStatus

private suspend inline fun <T> UserRepository.mappedCall(
    requestMap: suspend (T) -> UserMuteStatus?,
    request: suspend () -> T
): UserMuteStatus? = requestMap.invoke(request.invoke())
