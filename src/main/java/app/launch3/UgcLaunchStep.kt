/*
 * A launch step that passes the request's flags and game name to the analytics interceptor, then
 * launches the game by id, mode and start params; its body matches PlotLaunchStep.
 */
package app.launch3

import android.content.Context
import androidx.core.os.bundleOf
import app.startup2.GameLauncher
import com.talrotix.gpark.function.mw.launch.bean.TSLaunchResult
import com.talrotix.gpark.function.mw.launch.exception.TSMWCoreException
import launch.LaunchParams
import interceptor.InterceptorRouter

class UgcLaunchStep : LaunchStep {
    override suspend fun launch2(context: Context, request: LaunchParams) {
        val bundle = bundleOf(
            "isMgs" to request.isMgs,
            "isUgc" to request.isUgc,
            "gamename" to request.gameName,
            "savePlayedDb" to request.savePlayedDb
        )
        InterceptorRouter.intercept(
            request.pkgName,
            request.gameId,
            bundle,
            request.resIdBean,
            arrayOf("interceptor_analytic")
        )
        val result = GameLauncher.launchGame(request.gameId, request.launchMode, request.startParams, context)
        val launchResult = TSLaunchResult.fromJson(result)
        // A result not marked success becomes a TSMWCoreException with its error type and reason,
        // which the caller must handle.
        if (!launchResult.isSuccess) {
            throw TSMWCoreException(launchResult.errorType, launchResult.reason)
        }
    }
}
