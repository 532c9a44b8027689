/*
 * Starts a game from an id and version. It stores the game's MGS and cached configs, then wraps a
 * detail record and a tracking bean into LaunchParams along with environment extras. Finally it
 * hands those params to TSLaunch's normal or UGC launch path.
 */
package app.launch2

import android.content.Context
import app.cache.local.AppDataStore
import launch.LaunchParams
import app.mgs.impl.MgsServiceImpl
import app.mw.EnvParams
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.mgs.MgsGameConfigData
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import org.koin.core.context.GlobalContext
import kotlin.Deprecated

/**
 * 游戏启动管理类
 */
object GameLauncher {

    /**
     * Created on first use and shared by every call, since GameLauncher is a singleton object.
     */
    private val launcher: TSLaunch by lazy {
        TSLaunch()
    }

    /**
     * Resolved from the global Koin container on first access, so Koin must be started before
     * launchGame runs.
     */
    private val repository: AppDataStore by lazy {
        GlobalContext.get()
            .get()
    }

    /**
     *  @param gameId packageName packageName 或者 资源id resId
     */
    @Deprecated("")
    fun launchGame(
        gameId: String,
        gameVersion: String,
        context: Context,
        isUgc: Boolean,
        source: String,
        sourceName: String
    ) {
        // 启动游戏前保存项目使用到的资源
        MgsServiceImpl.saveMgsConfig(
            gameId = gameId,
            gameVersion = gameVersion
        )
        repository.cacheHelper.saveGameConfig(
            MgsGameConfigData(gameId),
            gameVersion
        )
        val gameDetailInfo: GameDetailInfo = launcher.buildGameDetailInfo(
            packageName = gameId,
            version = gameVersion,
            iconUrl = ""
        )
        val resIdBean = ResIdBean()
            .setScreenName(gameId)
            .setSourceType(7201)
            .setDuration(ResIdBean.typeClick)
        val params = LaunchParams(
            gameDetailInfo,
            resIdBean,
            source,
            sourceName
        )
        // Copies the environment values into the params' extras before either launch path receives
        // them.
        params.extras.putAll(EnvParams(repository).values)
        if (isUgc) {
            launcher.launchUgcGame(context, params)
        } else {
            launcher.launchGame(
                ctx = context,
                params = params
            )
        }
    }

}
