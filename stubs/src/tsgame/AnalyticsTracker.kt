// Stand-in for the ad SDK's preload service, which the game process reaches over IPC (ads are not
// rebuilt here): its key, and under it a provider that never preloads an ad (no ad available).
package tsgame

import app.lifecycle2.RemoteFunction
import app.lifecycle2.putRemote
import ipc.client.IPCClient
import provider.FunctionProvider

interface AdPreloadService : FunctionProvider {
    fun canPreload(gameId: String, gamePkg: String): Boolean
}

object AnalyticsTracker {
    val preloadAd = RemoteFunction<AdPreloadService>("ad_preload_service")

    init {
        putRemote(IPCClient.getInstance(), preloadAd, object : AdPreloadService {
            override fun canPreload(gameId: String, gamePkg: String) = false
        })
    }
}
