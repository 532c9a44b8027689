/*
 * Runs the home-screen startup steps one after another in a single coroutine and routes UI events
 * to the image-load step. The instance keeps an ordered task list and reports each task's start
 * and completion, and the end of the run, through callbacks. The companion builds a fresh project
 * on each onEnterHome and keeps its HomeLoadImageTask as currentHomeListener, so later tab, page,
 * API and image events reach that task until it completes.
 */
package startup

import com.talrotix.gpark.ui.main.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2

class HomeStartupProject(private val scope: CoroutineScope) {

    private val tasks: MutableList<StartupTask> = ArrayList()

    /**
     * A null, zero or negative timeout leaves task.timeout as it is.
     */
    private fun addTask(task: StartupTask, timeout: Long?) {
        tasks.add(task)
        if (timeout != null && timeout > 0L) {
            task.timeout = timeout
        }
    }

    var completionCallback: (() -> Unit)? = null
        private set
    private fun notifyFinished() {
        completionCallback?.invoke()
    }

    var taskCompleteCallback: (StartupTask) -> Unit = {}
        private set
    private fun notifyTaskComplete(task: StartupTask) {
        taskCompleteCallback(task)
    }

    var taskStartCallback: (StartupTask) -> Unit = {}
        private set
    private fun notifyTaskStart(task: StartupTask) {
        taskStartCallback(task)
    }

    private fun start() {
        scope.launch {
            // Each task starts only after the previous runTask returns, so the preload tasks wait
            // on the home image task.
            tasks.forEach { task ->
                notifyTaskStart(task)
                task.runTask()
                notifyTaskComplete(task)
            }
            notifyFinished()
        }
    }

    companion object {
        private var homeEntered = false
        /**
         * Written under the companion lock; the forwarders below read it without the lock and call
         * through the current value, which may be null.
         */
        @Volatile
        private var currentHomeListener: StartupListener? = null
        internal const val LOG_TAG = "HomeStartupProject"

        fun onEnterHome(destination: MainTab) {
            homeEntered = true
            Logger2.tag(LOG_TAG).log("onEnterHome")
            val homeTask = HomeLoadImageTask()
            // Replaces any earlier listener, so events now go to this task rather than a previous
            // project's.
            synchronized(this) {
                currentHomeListener = homeTask
            }
            // Seeds the initial state: a non-home destination sets otherTabEntered, which makes
            // the task's run stop at its first check.
            if (destination == MainTab.homeTab()) {
                //首页打开
                homeTask.onStop()
            } else {
                homeTask.onReset()
            }
            val startTime = System.currentTimeMillis()
            HomeStartupProject(CoroutineScope(Dispatchers.Default)).apply {
                addTask(homeTask, 20_000L)
                addTask(PreloadRecommendVideoTask(), 10_000L)
                addTask(CacheImageTask(), 5_000L)
                addTask(MWGamePreloadTask(), 5_000L)
                addTask(PreloadCommunityVideoTask(), 10_000L)
                // Callbacks are assigned before start launches the coroutine, so the first task's
                // start is reported.
                taskStartCallback = {
                    logTaskStart(it)
                }
                taskCompleteCallback = {
                    logTaskCompleted(homeTask, it)
                }
                completionCallback = {
                    logProjectCompleted(startTime)
                }
            }.start()
        }

        fun logTaskStart(task: StartupTask) {
            Logger2.tag(LOG_TAG).log("${task.name} start")
        }

        fun logTaskCompleted(homeTask: HomeLoadImageTask, task: StartupTask) {
            synchronized(this) {
                // Clears the listener only if it still points at this project's task; a newer
                // onEnterHome's task is left in place.
                if (task == homeTask && currentHomeListener === homeTask) {
                    currentHomeListener = null
                }
            }
            Logger2.tag(LOG_TAG)
                .log("${task.name} completed useTime:${task.duration}, timeout:${task.timeout}, error:${task.error}")
        }

        fun logProjectCompleted(startTime: Long) {
            Logger2.tag(LOG_TAG).log("project completed useTime:${System.currentTimeMillis() - startTime}")
        }

        fun onEnterOtherPage() {
            Logger2.tag(LOG_TAG).log("onEnterOtherPage")
            currentHomeListener?.onReset()
        }

        fun onHomeApiLoadFailed() {
            currentHomeListener?.onStart()
        }

        fun onFinishLoadImage(url: String?, seq: Int) {
            currentHomeListener?.onProgress(url, seq)
        }

        fun onStartLoadImage(url: String?, seq: Int) {
            currentHomeListener?.onFailure(url, seq)
        }

        fun onTabEntered(tracker: MainTab?) {
            // A null tab is treated as a non-home tab.
            if (tracker != null && tracker.itemId() == MainTab.homeTab().itemId()) {
                currentHomeListener?.onStop()
            } else {
                currentHomeListener?.onReset()
            }
        }
    }

}
