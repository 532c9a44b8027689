package app.hotfix

import app.game.info.HostContext
import app.hotfix2.HotfixEvents
import app.hotfix2.HotfixManager2
import app.hotfix2.LoadMode

object HotfixInitializer {

    /**
     * Does nothing unless ifReady accepts this process. Otherwise block runs after any plugin
     * loading.
     */
    fun initialize(hostContext: HostContext,block: (HotfixManager, HostContext) -> Unit) {
        val manager = HotfixManager(hostContext)
        manager.ifReady { hotfixManager ->
            val pluginLoader = HotfixManager2(hotfixManager)

            HotfixEvents.reportWithSharedParams(HotfixEvents.builder(HotfixEvents.hotfixStartup))

            // ifReady only lets H, M, R and AUTO through, so the X, P and else branches are not
            // reached. The host loads the plugin fully and the others use fastLoad.
            when (hotfixManager.processType) {
                LoadMode.H -> {
                    Logger2.logInfo("host process startup")
                    pluginLoader.loadPlugin()
                }

                LoadMode.M -> {
                    Logger2.logInfo("meta-verse process startup")
                    pluginLoader.fastLoad()
                }

                LoadMode.R -> {
                    Logger2.logInfo("meta-verse(r) process startup")
                    pluginLoader.fastLoad()
                }

                LoadMode.X -> {
                }

                LoadMode.AUTO -> {
                    Logger2.logInfo("auto-test process startup")
                    pluginLoader.fastLoad()
                }

                LoadMode.P -> {
                }

                else -> {
                }
            }

            block(hotfixManager, hostContext)
        }
    }
}
