/*
 * Turns an auth login response into a flow that emits exactly one login result. On success with
 * user info, it tracks an analytics event, stores the custom, refresh and access tokens, notifies
 * apiCat, emits Success and then calls authSignIn. Otherwise it emits Failure with an error
 * message built from the extra field and a parsed violation, if there is one.
 */
package app.data.repository

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.R
import base.LoginResult
import app.data.base.Resource
import base.code
import base.data
import base.extra
import app.data.base.isSuccess
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.mgs.ViolateMessage
import com.talrotix.gpark.data.model.user.AuthInfoApiResult
import com.talrotix.gpark.data.model.user.MetaUserInfo
import extension.buildErrorMessage
import kotlinx.coroutines.flow.flow
import app.logging.Logger2 as Logger
import app.util2.GsonUtil

private fun UserRepository.processAuthLogin(
    loginType: LoginType,
    dataResult: Resource<AuthInfoApiResult>,
    loginWay: LoginWay,
    fromInviteCode: String?,
) = flow<LoginResult<MetaUserInfo>> {
    Logger.tag("Test-IdToken").d("processAuthLogin loginType:$loginType, loginWay:$loginWay, dataResult=$dataResult")

    // firstBinding is copied from the response onto the user info so the emitted object carries
    // it; a missing flag gives false.
    val userInfo = dataResult.data?.userInfo?.apply {
        firstBinding = dataResult.data?.firstBinding == true
    }
    if (dataResult.isSuccess && userInfo != null) {
        // 尝试设置打点参数
        EventTracker.track(AnalyticsEvents.C_JOIN_ROOM_RESULT) {
            put("way", loginWay.way)
            put("type", loginType.type)
        }
        updateCustomToken(dataResult.data?.customToken)
        saveAuthTokens(
            dataResult.data?.customToken,
            dataResult.data?.refreshToken,
            dataResult.data?.accessToken,
            dataResult.data?.accessTokenExpire
        )
        apiCat.onLoginSuccess()
        emit(LoginResult.Success(userInfo))

        // This runs only after the collector has handled Success, because emit suspends until the
        // value is consumed.
        authSignIn(loginWay.toLoginFromType(), fromInviteCode)
    } else {
        // Blank extra or JSON that fails to parse yields null instead of failing the flow, and
        // parse errors are logged.
        val violateType = dataResult.extra?.let {
            try {
                if (!it.isBlank()) {
                    GsonUtil.gson.fromJson<ViolateMessage>(it, object : TypeToken<ViolateMessage>() {}.type)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
        val message =
            buildErrorMessage(dataResult.extra, context.getString(R.string.login_failed_tip))
        // A missing code becomes 0, and the violation's type is recomputed from the response code
        // through getTypeByCode.
        emit(
            LoginResult.Failure(
                message, code = dataResult.code ?: 0, violate = violateType?.copy(
                    violateType = violateType.getTypeByCode(dataResult.code)
                )
            )
        )
    }
}
