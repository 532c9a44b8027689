/*
 * Implements CombinedStep by delegating to the steps that a LaunchConfig block registers. The
 * constructor runs the block and rejects a config whose root was never set. launch2 forwards to
 * that root, while launch3 and process run each module or plugin in turn, logging each one's class
 * name.
 */
package app.launch2

import android.content.Context
import app.launch3.CombinedStep
import app.launch3.LaunchStep
import launch.LaunchParams
import app.logging.Logger2 as Logger

/**
 * Launch step pipeline
 * 启动步骤连
 */
class LaunchPipeline(
    block: LaunchConfig.() -> Unit
) : CombinedStep {

    val state by lazy {
        LaunchConfig()
    }

    init {
        block.invoke(state)
        // Checked at construction, so launch2 can read root without a null check; the cast to
        // LaunchStep still throws if root has another type.
        if (state.root.get() == null) {
            throw IllegalStateException("must be call 'launch()' method")
        }
    }

    override suspend fun launch2(context: Context, launchParams: LaunchParams) {
        Logger.tag("LaunchStep").log("${state.root.get()::class.java.name} launch")
        (state.root.get() as LaunchStep).launch2(context, launchParams)
    }

    override suspend fun launch3(context: Context, launchParams: LaunchParams) {
        state.modules.forEach { module ->
            Logger.tag("LaunchStep").log("${module::class.java.name} check")
            module.launch3(context, launchParams)
        }
    }

    override suspend fun process(context: Context, launchParams: LaunchParams) {
        state.plugins.forEach { plugin ->
            Logger.tag("LaunchStep").log("${plugin::class.java.name} process")
            plugin.process(context, launchParams)
        }
    }

}
