/*
 * Fetches two pieces of launch data for a game from GameApi and turns them into one
 * MWLaunchParams. requestExpandInfo and requestMgsInfo pick an endpoint and return raw Resource
 * flows. The Retry variants map each Resource to its data or to a typed exception, retrying only
 * on the params exceptions. buildLaunchParams combines both checked flows, so neither mapped flow
 * emits null. The flows are cold, so nothing is requested until a caller collects them, as
 * preLoadLaunchParams does inside viewModelScope.
 */
package app.launch2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GameApi
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWLaunchMgsInfo
import com.talrotix.gpark.function.mw.bean.MWLaunchParams
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import com.talrotix.gpark.function.mw.launch.exception.TSInfoAPIParamsException
import com.talrotix.gpark.function.mw.launch.exception.TSMGSAPIParamsException
import com.talrotix.gpark.function.mw.launch.exception.TSOfflineException
import com.talrotix.gpark.function.mw.launch.exception.TSVersionCompatibleException
import mgs.interactor.AccountStore
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import launch.LaunchParams
import app.resources.ResourceIds
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.util2.getErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

class TSLaunchViewModel : ViewModel() {

    /**
     * Resolved from Koin's global container on first access, so Koin must already be started by
     * the time a request method runs.
     */
    private val gameApi by lazy { GlobalContext.get().get<GameApi>() }
    val launchConfig by lazy { GlobalContext.get().get<AccountStore>() }
    private val appContext by lazy { GlobalContext.get().get<Context>() }

    fun getLaunchParams(launchParams: LaunchParams): Flow<MWLaunchParams?> {
        return buildLaunchParams(launchParams)
    }

    /**
     * Warms up the requests for TS games only and ignores the result.
     */
    fun preLoadLaunchParams(info: GameDetailInfo) {
        viewModelScope.launch {
            if (info.isTSGame()) {
                val launchParams = LaunchParams(info, ResIdBean())
                // Failures are turned into a value by fromThrowable so they do not escape the
                // launched coroutine. The empty collect() then drops every emitted value.
                buildLaunchParams(launchParams).catch {
                    emit(MWLaunchParams.fromThrowable(it))
                }.collect()
            }
        }
    }

    /**
     * 请求 TSLaunch 扩展信息
     */
    fun requestExpandInfo(launchParams: LaunchParams): Flow<Resource<MWLaunchGameExpand?>> {
        Logger2.withTag("TSLaunchViewModel").debug("tsLaunchExpandInfo call")
        // The flag is sent as the string "1" or "0", not as a boolean. tsStartUp is added only
        // when it is non-empty.
        val params = mutableMapOf<String, Any>(
            "isDeveloper" to if (launchParams.isDeveloper()) "1" else "0"
        )
        if (launchParams.tsStartUp.isNotEmpty()) {
            params.put("tsStartUp", launchParams.tsStartUp)
        }
        // Endpoint choice works like this. A launch not from a page uses launchMwGame. A page
        // launch with a viewerId also uses launchMwGame but adds viewerId and a non-empty
        // language. A page launch without a viewer uses launchMwGameWithParams.
        if (!launchParams.isLaunchFromPage()) {
            return gameApi.launchMwGame(launchParams.pageName, params)
        } else {
            if (launchParams.viewer.viewerId.isNotEmpty()) {
                params["viewerId"] = launchParams.viewer.viewerId
                launchParams.viewer.language
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        params["language"] = it
                    }

                return gameApi.launchMwGame(launchParams.pageName, params)
            } else {
                return gameApi.launchMwGameWithParams(launchParams.pageName, params)
            }
        }

    }

    /**
     * 带重试的 requestExpandInfo
     */
    fun requestExpandInfoRetry(launchParams: LaunchParams): Flow<MWLaunchGameExpand?> {
        // The when branches are tested in order and the first match decides. For example, a failed
        // Resource with code 1003 throws TSEngineVersionNotMatchException before the null-data
        // check is ever reached.
        return requestExpandInfo(launchParams).map {
            val defaultMsg = appContext.getString(ResourceIds.ERROR_PARAMS)
            val expand = ResourceUtils.data(it)
            when {
                (ResourceUtils.errorMsgException(it) != null) -> {
                    // An attached error exception takes priority. Its message is used, or
                    // ERROR_DEFAULT when that message is null or empty.
                    val msg = ResourceUtils.errorMsgException(it)?.getErrorMessage()
                    throw TSInfoAPIParamsException(
                        if (msg.isNullOrEmpty()) appContext.getString(ResourceIds.ERROR_DEFAULT) else msg
                    )
                }

                !ResourceUtils.isSuccess(it) -> {
                    // A failure with no code falls back to the generic ERROR_PARAMS text.
                    if (ResourceUtils.code(it) == null) {
                        throw TSInfoAPIParamsException(defaultMsg)
                    } else {
                        when (ResourceUtils.code(it)) {
                            // Code 1015 shows the server's msg as dialog text, or an empty string
                            // when msg is null.
                            1015 -> {
                                val tsException = TSVersionCompatibleException(
                                    "${ResourceUtils.code(it)} ${appContext.getString(ResourceIds.ERROR_DEFAULT)}"
                                )
                                tsException.showDialogText = ResourceUtils.msg(it) ?: ""
                                throw tsException
                            }

                            1003 -> {
                                throw TSEngineVersionNotMatchException()
                            }

                            else -> {
                                val tsException = TSInfoAPIParamsException(
                                    "${ResourceUtils.code(it)} ${appContext.getString(ResourceIds.ERROR_DEFAULT)}"
                                )
                                // A non-success result that still reports code 200 gets no toast.
                                // Any other code passes the server msg on as the toast.
                                if (ResourceUtils.code(it) != 200) {
                                    tsException.toastMsg = ResourceUtils.msg(it)
                                }
                                throw tsException
                            }
                        }
                    }
                }

                // A successful response with no data counts as a params error, so it is retried.
                expand == null -> {
                    throw TSInfoAPIParamsException(defaultMsg)
                }

                !expand.available() -> {
                    // availableThrow is run only for its exception. If it returns normally,
                    // defaultMsg is used. If it throws, the message getErrorMessage derives from
                    // the throwable is used, falling back to defaultMsg.
                    val msg = runCatching {
                        expand.availableThrow()
                        defaultMsg
                    }.fold(onSuccess = {
                        it
                    }, onFailure = {
                        getErrorMessage(it) ?: defaultMsg
                    })
                    throw TSInfoAPIParamsException(msg)
                }

                // Developer launches skip the canPlay check. The offline exception carries the
                // OFFLINE string both as its message and as its toast.
                !launchParams.isDeveloper() && !expand.canPlay() -> {
                    val tsException = TSOfflineException(
                        appContext.getString(
                            ResourceIds.OFFLINE
                        )
                    )
                    tsException.toastMsg =
                        appContext.getString(
                            ResourceIds.OFFLINE
                        )
                    throw tsException
                }

                else -> expand
            }
        }.retry(3) {
            // Re-collects the upstream flow at most 3 more times, so there are up to 4 attempts.
            // Only TSInfoAPIParamsException is retried. Version-compatibility, engine-mismatch and
            // offline errors fail at once.
            it is TSInfoAPIParamsException
        }
    }

    /**
     * 生成 TSLaunch 参数
     */
    fun buildLaunchParams(launchParams: LaunchParams) =
        combine(
            requestExpandInfoRetry(launchParams),
            requestMgsInfoRetry(launchParams)
        ) { expand, info ->
            MWLaunchParams(info!!, expand!!)
        }

    /**
     * 请求 TSLaunch MGS 扩展信息
     */
    fun requestMgsInfo(launchParams: LaunchParams): Flow<Resource<MWLaunchMgsInfo?>> {
        Logger2.withTag("TSLaunchViewModel").debug("tsLaunchMgsInfo call")
        // With no user loaded, the account id is an empty string, which is still passed to the
        // paired endpoint.
        val accountId = launchConfig.userInfo.value?.uuid ?: ""
        // TS launches use the endpoint keyed by both account id and page name. All other launches
        // use the page name alone.
        if (launchParams.isTsLaunch()) {
            return gameApi.fetchMwLaunchInfoByPair(
                accountId,
                launchParams.pageName
            )
        } else {
            return gameApi
                .fetchMwLaunchInfo(launchParams.pageName)
        }

    }

    /**
     * 带重试的 requestMgsInfo
     */
    fun requestMgsInfoRetry(launchParams: LaunchParams): Flow<MWLaunchMgsInfo?> {
        // Same ordered checks as requestExpandInfoRetry, but with MGS message resources. There are
        // no code-specific exception types and no canPlay check.
        return requestMgsInfo(launchParams).map {
            val defaultMsg = appContext.getString(ResourceIds.MGS_ERROR_DEFAULT)
            val mgs = ResourceUtils.data(it)
            when {
                (ResourceUtils.errorMsgException(it) != null) -> {
                    // The fallback here is MGS_ERROR_FALLBACK, not the MGS_ERROR_DEFAULT used by
                    // the other branches.
                    val msg = ResourceUtils.errorMsgException(it)?.getErrorMessage()
                    throw TSMGSAPIParamsException(
                        if (msg.isNullOrEmpty()) appContext.getString(ResourceIds.MGS_ERROR_FALLBACK) else msg
                    )
                }

                !ResourceUtils.isSuccess(it) -> {
                    if (ResourceUtils.code(it) == null) {
                        throw TSMGSAPIParamsException(defaultMsg)
                    } else {
                        // The numeric code is formatted into the MGS_CODE_FORMAT string. For
                        // example, code 500 fills that template with "500".
                        val tsException =
                            TSMGSAPIParamsException(
                                appContext.getString(
                                    ResourceIds.MGS_CODE_FORMAT,
                                    "${ResourceUtils.code(it)}"
                                )
                            )
                        if (ResourceUtils.code(it) != 200) {
                            tsException.toastMsg = ResourceUtils.msg(it)
                        }
                        throw tsException
                    }
                }

                // Success with null data throws the retryable params exception with the default
                // MGS message.
                mgs == null -> {
                    throw TSMGSAPIParamsException(defaultMsg)
                }

                !mgs.available() -> {
                    val msg = runCatching {
                        mgs.availableThrow()
                        defaultMsg
                    }.fold(onSuccess = {
                        it
                    }, onFailure = {
                        getErrorMessage(it) ?: defaultMsg
                    })
                    throw TSMGSAPIParamsException(msg)
                }

                else -> mgs
            }
        }.retry(3) {
            // Every failure this mapping throws is a TSMGSAPIParamsException, so any of them is
            // retried up to 3 times.
            it is TSMGSAPIParamsException
        }
    }

}
