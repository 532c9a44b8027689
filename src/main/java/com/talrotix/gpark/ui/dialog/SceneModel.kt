/*
 * Holds a per-scene queue of dialog steps that a caller drains against a Fragment, one step at a
 * time. Each step's suspend process result picks what runs next: the queue head, a named redirect
 * target taken out of the queue, or nothing. The processing flag is set while a step runs and
 * cleared whenever draining ends. The aborted flag halts draining before the first step or after
 * any step, and only clearAbort resets it.
 */
package com.talrotix.gpark.ui.dialog

import androidx.fragment.app.Fragment
import dialogmanager.ConfigRepository
import app.dialogmanager.DialogRequest
import app.dialogmanager.DialogScene
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import app.logging.Logger2

abstract class SceneModel(
    val scene: ConfigRepository
) {
    private val queue = ConcurrentLinkedQueue<DialogScene>()
    private val aborted = AtomicBoolean(false)

    var processing = AtomicBoolean(false)

    val queueSize: Int
        get() = queue.size

    val isAborted: Boolean
        get() = aborted.get()

    fun enqueue(dialog: DialogScene) {
        // Duplicates, judged by equals, are ignored, so a step already waiting is not queued
        // twice.
        if (!queue.contains(dialog)) {
            queue.add(dialog)
        }
    }

    abstract fun canHandle(fragment: Fragment): Boolean

    /**
     * Try to consume entire queue
     */
    suspend fun process(fragment: Fragment) {
        if (!canHandle(fragment) || isAborted) {
            Logger2.debugLogger.tree("checkcheck_dialog").log("process scene: $scene, cannot process")
            return
        }
        // With an empty queue, nothing runs and the processing flag is cleared.
        var step = queue.poll() ?: run {
            processing.set(false)
            return
        }
        Logger2.debugLogger.tree("checkcheck_dialog").log("process scene: $scene, process polling ${step.scene}")
        processing.set(true)
        var stepResult = step.process(DialogRequest(step, fragment, scene))
        while (true) {
            Logger2.debugLogger.tree("checkcheck_dialog").log("process scene: $scene, dialog: ${step.scene}, result: $stepResult")

            if (isAborted) {
                Logger2.debugLogger.tree("checkcheck_dialog").log("process scene: $scene, abort detected")
                processing.set(false)
                return
            }

            step = when (val result = stepResult) {
                is AnalyticsTracker.Next -> {
                    queue.poll()
                }
                is AnalyticsTracker.Redirect -> {
                    // The first queued step whose scene matches the target is removed and run
                    // next, even if it is not at the head. For example, queue [A, B, C] redirected
                    // to C runs C and leaves [A, B]. If no step matches, or the removal fails, the
                    // head runs instead.
                    val task = queue.find { it.scene == result.target }
                    if (task == null || !queue.remove(task)) {
                        queue.poll()
                    } else {
                        task
                    }
                }
                is AnalyticsTracker.Stop -> {
                    processing.set(false)
                    return
                }
            } ?: run {
                processing.set(false)
                return
            }

            Logger2.debugLogger.tree("checkcheck_dialog").log("process scene: $scene, process polling ${step.scene}")
            processing.set(true)
            stepResult = step.process(DialogRequest(step, fragment, scene))
        }
    }

    /**
     * Stays set until clearAbort, so later process calls return without polling.
     */
    fun abort() {
        aborted.set(true)
    }

    fun clearAbort() {
        aborted.set(false)
    }

}
