/*
 * Prepares a room-invite launch. It saves startup info under the package name, merges environment
 * values into the extras, copies the cached invite host and room id onto the launch, then clears
 * the saved room. It also decides whether to force-kill the game process by comparing the stored
 * app id with the one being launched, and saves the new id afterwards.
 */
package app.launch3

import android.content.Context
import app.cache.local.AppDataStore
import app.mgs.impl.MgsServiceImpl
import app.mw.EnvParams
import com.talrotix.gpark.data.model.StartupInfo
import launch.LaunchParams
import app.di.ServiceLocator

/**
 * 邀请房间强制杀进程步骤
 *
 * 职责：
 * 1. 保存启动信息
 * 2. 获取房间缓存信息
 * 3. 判断是否需要强制杀进程
 */
class MgsForceKillStep : ProcessStep {

    /**
     * Resolved from the service locator on first use, not when the step is built.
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

        // With no cached room, both invite values become null.
        launch.setInviteInfo(mgsHostOpenId, secretKey)
        MgsServiceImpl.saveMgsGameRoom(null, launch.packageName)

        // 判断是否需要杀进程
        launch.configure {
            // True when the saved id differs from this launch's app id; for example, a saved A and
            // a launched B force a kill.
            forceKillGameProcess = gameService.metaHelper.metaAppId != launch.appId
        }
        // Saved after the comparison; if these two lines were swapped, the flag would always be
        // false.
        gameService.metaHelper.saveAppId(launch.appId)
    }

    companion object {
        private fun createGameService(): AppDataStore {
            val koin = ServiceLocator.get()
            return koin.get()
        }
    }
}
