/*
 * Records analytics and updates stored launch state when a game launch is intercepted, then
 * returns false paired with the bundle it received. If the bundle's savePlayedDb flag is set, a
 * bind-info update is started on an IO coroutine and is not awaited. The code then clears any
 * stored click time for the package and sets the current game id. Next it records the launch start
 * on IO, using the game's alive status, and reports the launch.
 */
package app.mw

import android.os.Bundle
import app.api.GparkApi
import app.cache.local.AppDataStore
import interceptor.Interceptor as GameInterceptor
import app.launch.GameLaunchAnalytics
import app.logging.Logger2
import app.startup2.GameStatusManager
import app.report.GameReportTracker
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GameAnalyticInterceptor : GameInterceptor, KoinComponent {

    private val analyticsService: GparkApi by inject()
    private val mwEngine: AppDataStore by inject()

    override suspend fun onIntercept(packageName: String, gameId: String, bundle: Bundle, bean: ResIdBean?): Pair<Boolean, Bundle> {
        val saveDB = bundle.getBoolean("savePlayedDb")
        val isUgc = bundle.getBoolean("isUgc")
        Logger2.instance.withTag("checkcheck_clean_db").log("launch onIntercept gid:$gameId, saveDB: $saveDB")
        if (saveDB) {
            // The scope is created for each call and never awaited, so the update may finish after
            // onIntercept returns, and its failures never reach this method.
            CoroutineScope(Dispatchers.IO).launch {
                analyticsService.updateBindInfo(gameId, packageName)
            }
        }
        // Only UGC launches that have a non-null bean get their duration set from the expose type.
        if (isUgc && bean != null) {
            bean.setDuration(ResIdBean.getTypeExpose())
        }

        // 清理启动时间
        if (mwEngine.analyticsHelper.getLaunchGameClickTime(packageName) > 0) {
            // The reset happens only when the stored click time is positive, so a value of zero or
            // below is left as it is.
            mwEngine.analyticsHelper.setLaunchGameClickTime(packageName, 0)
        }

        // 更新当前启动游戏
        mwEngine.idStoreGroup.setCurrentGameId(gameId)

        // withContext suspends until the status lookup and the launch-start record finish, so both
        // are done before reportLaunch below runs.
        withContext(Dispatchers.IO) {
            val gameKey = GameStatusManager.instance.getGameStatus(gameId, "")
            GameLaunchAnalytics.recordLaunchStart(gameId, packageName, gameKey.isAlive, true, bean)
        }
        GameReportTracker.instance.reportLaunch(packageName, gameId, true)
        return false to bundle
    }


}
