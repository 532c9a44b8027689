/*
 * A launch step that reports the request through the analytics interceptor, clears search history
 * for the game id via GparkApi, then launches the game and throws when the parsed result fails.
 * Apart from the history call its body matches PlotLaunchStep and UgcLaunchStep.
 */
package app.launch3

import android.content.Context
import androidx.core.os.bundleOf
import app.api.GparkApi
import app.startup2.GameLauncher
import com.talrotix.gpark.function.mw.launch.bean.TSLaunchResult
import com.talrotix.gpark.function.mw.launch.exception.TSMWCoreException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import launch.LaunchParams
import interceptor.InterceptorRouter

class NormalLaunchStep : LaunchStep, KoinComponent {
    /**
     * Injected through Koin on first access, so a Koin context must be running by then.
     */
    private val repository by inject<GparkApi>()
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
        // If this call throws, the launch below is not reached.
        repository.clearSearchHistory(request.gameId)
        val result = GameLauncher.launchGame(request.gameId, request.launchMode, request.startParams, context)
        // Parsed from what launchGame returns; a failure becomes a TSMWCoreException.
        val launchResult = TSLaunchResult.fromJson(result)
        if (!launchResult.isSuccess) {
            throw TSMWCoreException(launchResult.errorType, launchResult.reason)
        }
    }
}
