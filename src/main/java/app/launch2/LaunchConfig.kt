/*
 * Holds a launch setup: one root step, an ordered list of plugin steps and a list of handlers.
 */
package app.launch2

import app.launch3.LaunchHandler
import app.launch3.LaunchStep
import app.launch3.ProcessStep
import java.util.concurrent.atomic.AtomicReference

class LaunchConfig {

    internal val root = AtomicReference<LaunchStep>()

    internal val plugins: MutableList<ProcessStep> = mutableListOf()

    internal val modules: MutableList<LaunchHandler> = mutableListOf()

    /**
     * Replaces any previously set root.
     */
    fun setRoot(step: LaunchStep) {
        root.set(step)
    }

    fun addPlugin(plugin: ProcessStep) {
        plugins.add(plugin)
    }


}
