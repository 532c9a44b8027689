/*
 * Singleton that tracks the most recently resumed activity and its task id, so in-game code can
 * start intents from a suitable context and post a request to bring the game back to front. init
 * must run before startIntent falls back to the application, because application is lateinit. init
 * also checks for preloaded ads using the host's game id and package name.
 */
package gametime

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import app.ad.AdProxy
import app.game.ingame.InGameController
import app.event.BackToTsGameEvent
import app.logging.Logger2
import app.mw.GameHost
import elvotec.CpEventBus
import ipc.client.IPCClient
import java.lang.ref.WeakReference

public object InGameLifecycle : ActivityLifecycleTracker(), InGameController {

    private val lazyHelper = lazy { createHelper() }

    public val helper: IPCClient
        get() = lazyHelper.value

    private fun createHelper(): IPCClient {
        return IPCClient.INSTANCE
    }

    private lateinit var application: Application
    private lateinit var gameInfo: GameHost
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Stays 0 until an activity has been resumed, so a bringGameToFront call before that posts an
     * event with task id 0.
     */
    private var taskId: Int = 0

    public val currentActivity: Activity?
        get() {
            return activityRef?.get()
        }

    public override fun bringGameToFront() {
        Logger2.info("InGameLifecycle backToTsGame  taskId: $taskId ")
        CpEventBus.instance.post(BackToTsGameEvent(taskId))
    }

    public override fun startIntent(intent: Intent, forceNew: Boolean) {
        // Without a live activity the application context is used, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        val context: ContextWrapper = currentActivity ?: application
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    public override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        activityRef = WeakReference(activity)
        taskId = activity.getTaskId()
    }

    public fun init(application: Application, gameInfo: GameHost) {
        this.application = application
        this.gameInfo = gameInfo

        val packageName = gameInfo.getPackageName()
        val gameId = gameInfo.getGameId()
        // Null ids are passed as empty strings.
        AdProxy.checkIsPreloadAd(gameId.orEmpty(), packageName.orEmpty())
    }
}
