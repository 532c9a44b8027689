package com.talrotix.gpark.function.quitgame

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.talrotix.gpark.data.model.game.DelayedExitCheckRecord
import com.talrotix.gpark.data.model.game.GameQuitInfo
import com.talrotix.gpark.ui.main.MainActivity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext

import timber.log.Timber

import util.EventBusHelper as AppEventBus
import gamequit.DefaultGameQuitListener
import gamequit.GameQuitListener
import app.api.GparkApi
import app.data.base.dataOrNull
import app.cache.local.AppDataStore

/**
 * Game quit observer, monitor if game is quit to foreground. If game is quit, notify listeners.
 * Also records game start and resume events.
 */
object GameQuitObserver {

    private var quitJob: Job? = null

    private var dialogFragment: DialogFragment? = null

    private val storage by lazy {
        GlobalContext.get().get<AppDataStore>()
    }

    private val gameRepository by lazy {
        GlobalContext.get().get<GparkApi>()
    }

    private val scope by lazy { MainScope() }

    private val listeners: MutableList<GameQuitListener> = ArrayList()

    init {
        listeners.add(DefaultGameQuitListener)
    }

    /**
     * Register observer to application lifecycle, it will auto judge if game
     * is quit to foreground.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                this@GameQuitObserver.checkGameQuitStatus(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
        // Needed so onGameActiveEvent receives the GameResumedEvent posted by recordGameResumed.
        AppEventBus.register(this@GameQuitObserver)
    }

    private fun cancelQuitJob(msg: String) {
        quitJob?.let {
            if (it.isActive) {
                it.cancel(CancellationException(msg))
            }
        }
    }

    /**
     * Check if game is quit to foreground when back to activity.
     */
    private fun checkGameQuitStatus(activity: Activity) {
        Timber.d("checkGameQuitStatus current activity:${activity}")
        // Exact class comparison: a subclass of MainActivity does not trigger the check.
        if (activity.javaClass != MainActivity::class.java) {
            Timber.d("checkGameQuitStatus current activity is not MainActivity. activity:${activity}")
            return
        }
        val job = scope.launch {
            // Waits 1.5 s before checking, so a GameResumedEvent arriving in this window cancels
            // the job and no quit is reported for a brief return to MainActivity.
            delay(1500)
            // A resumed dialog takes window focus from the activity, so a registered resumed
            // DialogFragment also counts as the app being in front.
            if (dialogFragment != null || activity.hasWindowFocus()) {
                withContext(Dispatchers.IO) {
                    storage.getGameQuitStore().getQuitStartedGames().forEach { it ->
                        if (storage.getGameQuitStore().getDelayedExitRecord(it.pkg) == null) {
                            // Quit reason 0 is the only value this check passes.
                            onGameQuit(activity, it, 0)
                            storage.getGameQuitStore().removeQuitStartedGame(it.pkg)
                        } else {
                            Timber.d("checkGameQuitStatus Quit event blocked by delay exit check record. pkg:${it.pkg}")
                        }
                    }
                }
            }
        }
        job.invokeOnCompletion {
            Timber.d("checkGameQuitStatus checkJobCompleted cause:$it")
        }
        // Only the latest job is kept, so cancelQuitJob can only cancel the most recent check.
        quitJob = job
    }

    /**
     * Create database record game start.
     *
     * @param packageName game package name
     * @param gameId game id if known
     * @param isFromGameDetail game start from game detail page
     */
    fun recordStartGame(
        packageName: String,
        gameId: String?,
        isTapTapGame: Boolean,
        isFromGameDetail: Boolean
    ): Job = scope.launch(Dispatchers.IO) {
        val gameName: String?
        val gameIcon: String?
        if (gameId == null) {
            gameIcon = null
            gameName = null
        } else {
            // If the fetch yields no data, name and icon stay null and the quit info is still
            // saved.
            val gameInfo = gameRepository.fetchGameDetailCached(gameId).dataOrNull()
            gameName = gameInfo?.name
            gameIcon = gameInfo?.icon
        }
        // Clears any stale delayed exit record first, so the new session's quit is not blocked by
        // an earlier session's hold.
        storage.getGameQuitStore().removeDelayedExitRecord(packageName)
        storage.getGameQuitStore().addQuitStartedGame(
            GameQuitInfo(
                packageName, gameId, gameIcon, gameName,
                isTapTapGame, isFromGameDetail, System.currentTimeMillis()
            )
        )
        // Launches are recorded here only when the game id is known and the start did not come
        // from the game detail page.
        if (isFromGameDetail.not() && gameId != null) {
            storage.getIdStoreGroup().setIsUserHasPlayedGame(gameId)
        }
    }

    /**
     * Create database record that game is resumed.
     * @param packageName game package name
     * @param gameId game id if known
     */
    fun recordGameResumed(packageName: String, gameId: String?, isTapTapGame: Boolean) {
        Timber.d("recordGameResumed packageName:$packageName gameId:$gameId tsGame:$isTapTapGame")
        EventBus.getDefault().post(GameResumedEvent(packageName, gameId, isTapTapGame))
    }

    /**
     * Observe game resumed event, clear the delayed exit check record and cancel the pending quit check.
     */
    @Suppress("unused")
    @Subscribe
    fun onGameActiveEvent(event: GameResumedEvent) {
        Timber.d("Received GameResumedEvent packageName:${event.packageName} gameId:${event.gameId} tsGame:${event.tsGame}")
        scope.launch(Dispatchers.IO) {
            storage.getGameQuitStore().removeDelayedExitRecord(event.packageName)
        }
        // Cancellation runs at once on the caller's thread, while the record removal above runs
        // later on IO.
        cancelQuitJob("GameQuit job canceled by game resumed event")
    }

    /**
     * Delay game exit check until the game is resumed again.
     */
    fun delayExitCheckUntilGameResumedAgain(pkg: String) {
        Timber.d("delayExitCheckUntilGameResume pkg:$pkg")
        scope.launch(Dispatchers.IO) {
            storage.getGameQuitStore().saveDelayedExitRecord(DelayedExitCheckRecord(pkg, System.currentTimeMillis()))
        }
    }

    /**
     * Register [fragment] to its view lifecycle. While it is resumed, the DialogFragment will be passed
     * to listeners in [onGameQuit].
     */
    @Suppress("unused")
    fun registerDialogFragment(fragment: DialogFragment) {
        fragment.viewLifecycleOwner.run {
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Detaches itself once the view is destroyed, so the observer does not outlive
                    // the view.
                    fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                }

                override fun onResume(owner: LifecycleOwner) {
                    dialogFragment = fragment
                }

                override fun onPause(owner: LifecycleOwner) {
                    // dialogFragment is non-null only while the registered dialog is resumed.
                    dialogFragment = null
                }

            })
        }
    }

    /**
     * Game quit callback, notifies listeners in order until one of them handles the quit.
     * [quitReason] indicates why game is quit.
     */
    private suspend fun onGameQuit(
        activity: Activity, info: GameQuitInfo, quitReason: Int
    ) {
        val pkg = info.pkg
        val gameName = info.gameDisplayName
        val gameId = info.gameId
        // Elapsed play time, e.g. started at 1000, now 61000, gives 60000 ms.
        val delta = System.currentTimeMillis() - info.startTimestamp
        Timber.d("onGameQuit activity:${activity} pkg:${pkg} name:${gameName} gameId:${gameId} delta:$delta quitReason:${quitReason}")
        // Iterates over a copy so changes to listeners during handling do not affect this loop.
        // The first listener returning true stops the chain, and DefaultGameQuitListener, added in
        // init, is asked first.
        ArrayList(listeners).forEach {
            if (it.handleGameQuit(activity, dialogFragment, info, quitReason)) {
                return
            }
        }
    }

    data class GameResumedEvent(
        val packageName: String,
        val gameId: String?,
        val tsGame: Boolean
    )
}
