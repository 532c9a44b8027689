package obvovia

import app.protocol2.UeActionProtocols
import gametime.AvatarGameFullScreenLifecycle
import gametime.AvatarSaveShareLifecycle
import gametime.MWGameOrientationController
import gametime.GameReportLifecycle
import gametime.LaunchResultLifecycle
import gametime.GameTimeLifecycle
import gametime.InviteEventBridge
import gametime.InGameLifecycle
import android.app.Application
import org.koin.core.context.GlobalContext
import app.env.AppEnv
import app.mw.MWGameHost
import app.mgs.room.MgsFloatViewLifecycle
import features.FeatureGate
import app.logging.Logger2
import fennovio.FennoVioLifecycle
import gametime.InGameWebEventLifecycle
import app.protocol.ProtocolListener
import app.protocol.ProtocolRegistry
import app.util2.GsonUtil
import app.util3.mapToJsonString
import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.biz.ugc.model.feature.ShowWebViewFeature
import com.talrotix.gpark.data.model.event.InGameOpenWebEvent
import elvotec.CpEventBus

class MWLifecycleRegistry(val registry: MWRegistry) {

    fun setRegistry(registry: MWRegistry?) {
        MWRegistry.holder = registry
    }

    fun dispose() {
        Logger2.logger.info("UMWLifecycleRegistry dispose gameType:%s", registry.gameType())
        // Always clears the shared holder, whichever instance set it last.
        setRegistry(null)
    }

    /**
     * Order is fixed: publish the holder, then register the three game protocols, then the
     * lifecycle channels.
     */
    fun init() {
        Logger2.logger.info("UMWLifecycleRegistry init gameType:%s", registry.gameType())
        setRegistry(registry)
        registerGameProtocols()
        registerProtocols()
    }

    fun registerProtocols() {
        registry.registerChannel(MWGameOrientationController(registry))
        // The running game's launch result and its screens' start and end.
        val gameHost = MWGameHost()
        registry.registerChannel(LaunchResultLifecycle(gameHost))
        registry.registerChannel(GameReportLifecycle(AppEnv.mw, gameHost))
        // The game's play time (counted while it is in front, reported to the backend).
        GlobalContext.getOrNull()?.getOrNull<Application>()?.let {
            registry.registerChannel(GameTimeLifecycle(it, gameHost))
            registry.registerChannel(InviteEventBridge(it, gameHost))
            // The in-game room: its floating ball and panels over the game's screens.
            registry.registerChannel(MgsFloatViewLifecycle(it, it, GlobalContext.get().get(), true).apply { setGameHost(gameHost) })
            // The game's screen and task in front, for the host's calls over IPC (MiteDor's handler).
            registry.registerChannel(InGameLifecycle.apply { init(it, gameHost) })
            // The game's membership and coin purchases (its member-info, member-recharge and pay
            // messages); the game's own id in them is replaced by the running game's.
            registry.registerChannel(FennoVioLifecycle(true))
            // The game's web page over its screen: its mwShowWebView feature request opens it.
            registry.registerChannel(InGameWebEventLifecycle(true))
            ProtocolRegistry.register(object : ProtocolListener<GameCommonFeature>(UeActionProtocols.gameFeature) {
                override fun onMessage(message: GameCommonFeature?, messageId: Int) {
                    if (message?.feature != GameCommonFeature.FEATURE_SHOW_WEBVIEW) return
                    val web = GsonUtil.gsonSafeParseCollection<ShowWebViewFeature>(mapToJsonString(message.params ?: return)) ?: return
                    CpEventBus.instance.post(InGameOpenWebEvent(web.loadUrl, message.gameId, messageId, it.resources.configuration.orientation, true))
                }
            }, GameCommonFeature::class.java)
        }
        // Both avatar channels depend on the feature gate; the orientation controller is always
        // registered.
        if (FeatureGate.avatarOpt(registry)) {
            registry.registerChannel(AvatarGameFullScreenLifecycle(registry))
            registry.registerChannel(AvatarSaveShareLifecycle(registry))
        }

    }
    fun registerGameProtocols(){
        val ueActionProtocols = UeActionProtocols
        registry.registerProtocol(ueActionProtocols.orientationSet)
        registry.registerProtocol(ueActionProtocols.mwLoading)
        registry.registerProtocol(ueActionProtocols.avatarSaveShareDialogShow)
    }
}
