/*
 * A launch step that first sends the request's flags and game name through the analytics
 * interceptor, then launches the game locally by id and version, and turns a failed result into an
 * exception.
 */
package app.launch3

import android.content.Context
import androidx.core.os.bundleOf
import app.startup2.GameLauncher
import com.talrotix.gpark.function.mw.launch.bean.TSLaunchResult
import com.talrotix.gpark.function.mw.launch.exception.TSMWCoreException
import launch.LaunchParams
import interceptor.InterceptorRouter

class LocalLaunchStep : LaunchStep {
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
        val result = GameLauncher.launchLocal(request.gameId, request.gameVersion, request.launchMode, request.startParams, context)
        val launchResult = TSLaunchResult.fromJson(result)
        // A result not marked success is thrown with its error type and reason, so callers see a
        // failure only as a TSMWCoreException.
        if (!launchResult.isSuccess) {
            throw TSMWCoreException(launchResult.errorType, launchResult.reason)
        }
    }
}
