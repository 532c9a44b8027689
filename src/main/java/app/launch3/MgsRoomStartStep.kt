/*
 * Prepares a room-invite launch. It saves startup info keyed by package, merges environment values
 * into the extras, moves the cached invite host and room id onto the launch, and clears the saved
 * room. It ends by reporting the game as a non-web launch with downloads ignored.
 */
package app.launch3

import android.content.Context
import app.cache.local.AppDataStore
import app.game.ui.ReportTracker
import app.mgs.impl.MgsServiceImpl
import app.mw.EnvParams
import com.talrotix.gpark.data.model.StartupInfo
import launch.LaunchParams
import app.di.ServiceLocator

/**
 * 邀请房间启动步骤
 *
 * 职责：
 * 1. 保存启动信息
 * 2. 获取房间缓存信息
 * 3. 上报运行状态
 */
class MgsRoomStartStep : ProcessStep {

    /**
     * Looked up through the service locator only when process first uses it.
     */
    private val gameService: AppDataStore by lazy { createGameService() }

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

        // If there is no room cache, both invite values are set to null.
        launch.setInviteInfo(mgsHostOpenId, secretKey)
        // Passes null as this package's room once its values have been read above.
        MgsServiceImpl.saveMgsGameRoom(null, launch.packageName)
        // Reported last, after the invite info and extras have been set.
        ReportTracker.report(launch.packageName, launch.gameId, ignoreDownload = true, isWeb = false)
    }

    companion object {
        private fun createGameService(): AppDataStore {
            val koin = ServiceLocator.get()
            return koin.get()
        }
    }
}
