/*
 * Declares five fixed launch pipelines. Each one adds ProcessConfigStep as its first plugin, then
 * further plugins, then a root step that differs per pipeline.
 */
package app.launch2

import app.launch3.ClearLaunchStateStep
import app.launch3.ClearRoomInfoStep
import app.launch3.GameProcessMgsStep
import app.launch3.LocalLaunchStep
import app.launch3.MgsForceKillStep
import app.launch3.MgsRoomStartStep
import app.launch3.NormalLaunchStep
import app.launch3.PlayRecordLaunchStep
import app.launch3.PlotLaunchStep
import app.launch3.ProcessConfigStep
import app.launch3.RecentUgcStep
import app.launch3.UgcLaunchStep

/**
 * 游戏启动工作流
 */
internal object LaunchModules {
    /**
     * Built once when LaunchModules is first accessed; the same instances are reused by every
     * launch that picks this pipeline.
     */
    val launchModules = LaunchPipeline {
        addPlugin(ProcessConfigStep())
        addPlugin(GameProcessMgsStep())
        addPlugin(MgsRoomStartStep())
        setRoot(NormalLaunchStep())
    }

    val downloadModules = LaunchPipeline {
        addPlugin(ProcessConfigStep())
        addPlugin(GameProcessMgsStep())
        addPlugin(RecentUgcStep())
        setRoot(UgcLaunchStep())
    }

    /**
     * Unlike the other three pipelines, this one and startModules skip GameProcessMgsStep.
     */
    val simpleModules = LaunchPipeline {
        addPlugin(ProcessConfigStep())
        addPlugin(ClearLaunchStateStep())
        setRoot(LocalLaunchStep())
    }

    val startModules = LaunchPipeline {
        addPlugin(ProcessConfigStep())
        addPlugin(ClearRoomInfoStep())
        setRoot(PlayRecordLaunchStep())
    }

    /**
     * Shares its first two plugins with launchModules and downloadModules but ends with
     * PlotLaunchStep as root.
     */
    val downloadFlowModules = LaunchPipeline {
        addPlugin(ProcessConfigStep())
        addPlugin(GameProcessMgsStep())
        addPlugin(MgsForceKillStep())
        setRoot(PlotLaunchStep())
    }

}
