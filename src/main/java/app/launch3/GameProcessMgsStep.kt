/*
 * Runs a launch through the named interceptors and stops it when the router reports an
 * interception. process sends the package name, game id, MGS and UGC flags, game name and resource
 * ids to InterceptorRouter. A true first element in the returned pair leads to
 * sendInterceptorEvent, which logs an analytics event and may show a toast. TSMGSException then
 * ends this step.
 */
package app.launch3

import analytics.resid.ResIdMapBuilder
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.viewutil.ToastUtil
import com.talrotix.gpark.function.mw.launch.exception.TSMGSException
import launch.LaunchParams
import interceptor.InterceptorRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MGS 拦截步骤
 *
 * 职责：
 * 1. 通过拦截器检查游戏是否允许启动
 * 2. 被拦截时上报埋点、显示提示信息并中断启动
 */
class GameProcessMgsStep : ProcessStep {

    override suspend fun process(context: Context, launch: LaunchParams) {
        // Keys of the interceptors the router is asked to apply for this launch.
        val interceptors = arrayOf(
            "mgs_play_game_interceptor",
            "interceptor_ugc"
        )

        // 路由拦截
        val data = InterceptorRouter.route(
            packageName = launch.packageName,
            gameId = launch.gameId,
            params = bundleOf(
                "isMgs" to launch.isMgs,
                "isUgc" to launch.isUgc,
                "gamename" to launch.gameName
            ),
            resIdBean = launch.resIdBean,
            interceptors = interceptors,
        )

        if (data.first) {
            // 拦截成功，发送埋点并抛出异常
            sendInterceptorEvent(data, launch, context)
            // Thrown only after the event and any toast are done.
            throw TSMGSException()
        }
    }

    private suspend fun sendInterceptorEvent(
        data: Pair<Boolean, Bundle?>,
        launch: LaunchParams,
        context: Context
    ) {
        // A missing bundle or message key gives an empty string, which still goes into the event
        // but stops the toast.
        val errorMsg = data.second?.getString("message") ?: ""

        // Fixed tags mark this as an MGS intercept of a ts game; the resource id fields are merged
        // last, so they overwrite any key with the same name.
        val extMap = mutableMapOf<String, Any?>(
            "game_type" to "ts",
            "gameid" to launch.gameId,
            "packagename" to launch.packageName,
            "intercept_type" to "mgs",
            "errorMsg" to errorMsg,
        ).apply { putAll(ResIdMapBuilder.buildParams(launch.resIdBean)) }

        EventTracker.dispatch(AnalyticsEvents.C_EVENT_MW_LAUNCH_INTERCEPT_INTERCEPTOR) {
            putAll(extMap)
        }

        if (errorMsg.isNotEmpty()) {
            // The toast is shown on the main dispatcher, since this suspend function may run off
            // the UI thread.
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(context, errorMsg)
            }
        }
    }
}
