/*
 * Requests a new access token from the repository's data source using a refresh token and a state
 * value. It returns the raw ApiResult without unwrapping it.
 */
package app.data.repository

import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult
import com.talrotix.gpark.data.model.user.request.GetAccessTokenRequestBody

private suspend inline fun refreshAccessTokenApiResult(userRepository: UserRepository, refreshToken:String, state:String):ApiResult<AccessTokenRefreshResult>{
    val dataSource = getDataSourceOf(userRepository)
    return dataSource.getAccessToken(body = GetAccessTokenRequestBody(refreshToken, state))
}
