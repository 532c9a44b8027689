/*
 * Prepares a UGC game launch and records it as recently played. It follows the same order as the
 * room-invite steps: startup info is saved under the package name, environment values are merged
 * into the extras, the cached invite host and room id are copied onto the launch, and the saved
 * room is cleared. It then saves a recent-game entry with updateTime set and reports the run as a
 * web launch.
 */
package app.launch3

import android.content.Context
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.game.ui.ReportTracker
import app.mgs.impl.MgsServiceImpl
import app.mw.EnvParams
import com.talrotix.gpark.data.model.StartupInfo
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import launch.LaunchParams
import app.di.ServiceLocator

/**
 * UGC游戏启动步骤
 *
 * 职责：
 * 1. 保存启动信息
 * 2. 保存UGC游戏到最近游玩
 * 3. 上报UGC游戏运行状态
 */
class RecentUgcStep : ProcessStep {

    /**
     * Both dependencies are resolved lazily, so the locator is used only when process first needs
     * them.
     */
    private val gameService: AppDataStore by lazy { createGameService() }
    private val recentUgcRepository: GparkApi by lazy { createRecentUgcRepository() }

    override suspend fun process(context: Context, launch: LaunchParams) {
        // 保存启动信息
        gameService.quitStoreHolder.saveStartupInfo(
            launch.packageName,
            StartupInfo(
                launch.gameId,
                launch.packageName,
                launch.gameInfo.startupExtension,
            ),
        )

        // 注入环境参数
        launch.extras.putAll(EnvParams(gameService).values)

        // 获取房间缓存信息
        val roomCacheInfo = MgsServiceImpl.getRoomCacheInfo(launch.packageName)
        val mgsHostOpenId = roomCacheInfo?.inviteOpenId
        val secretKey = roomCacheInfo?.roomInfo?.roomIdFromCp

        // Null cache values leave the launch with null invite info.
        launch.setInviteInfo(mgsHostOpenId, secretKey)
        MgsServiceImpl.saveMgsGameRoom(null, launch.packageName)

        // 保存到最近游玩
        recentUgcRepository.saveRecentUgcGame(
            RecentUgcGameEntity(
                launch.gameId,
                launch.packageName,
                (launch.resIdBean.actionName ?: ""),
                launch.gameInfo.name,
                launch.gameInfo.icon
            ), updateTime = true
        )

        // Here isWeb is true, unlike the non-web report made for room starts.
        ReportTracker.report(launch.packageName, launch.gameId, ignoreDownload = true, isWeb = true)
    }

    companion object {
        private fun createGameService(): AppDataStore {
            val koin = ServiceLocator.get()
            return koin.get()
        }

        /**
         * Public, unlike createGameService, but resolved the same way through the locator's get.
         */
        fun createRecentUgcRepository(): GparkApi {
            val koin = ServiceLocator.get()
            return koin.get()
        }
    }
}
