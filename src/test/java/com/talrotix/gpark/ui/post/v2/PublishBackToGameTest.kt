package com.talrotix.gpark.ui.post.v2

import android.app.ActivityManager
import android.app.Application
import com.talrotix.gpark.testing.connectEngineService
import android.app.ActivityManager.RecentTaskInfo
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.core2.LaunchMode
import app.core2.ProcessUtils
import app.navigation.NavigationHelper
import app.startup2.GameLauncher
import app.startup2.MetaVerseBridge
import com.airbnb.mvrx.asMavericksArgs
import com.evrivel.ue4.GameActivity
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppTask

/**
 * Going back to the game a post came from: leaving the publish page brings the running game's task to the front
 * (GameBackHelper, the engine core's resume), once the game the engine runs is the page's game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
class PublishBackToGameTest {
    @Test
    fun leavingThePublishPageBringsItsRunningGameToFront() {
        val gameId = "g" + System.nanoTime()
        val app = startGameInItsProcess(gameId)
        // The device: the game process runs and its task holds the game's screen.
        val am = app.getSystemService(ActivityManager::class.java)
        val gameTask = ShadowAppTask.newInstance()
        shadowOf(gameTask).setTaskInfo(RecentTaskInfo().apply { baseIntent = Intent(app, GameActivity::class.java); isRunning = true })
        shadowOf(am).setAppTasks(listOf(gameTask))

        openAndLeaveThePublishPage(gameId)
        assertTrue(shadowOf(gameTask).hasMovedToFront())
    }

    @Test
    fun leavingThePublishPageLeavesTheAppsOwnTaskWhereItIs() {
        val gameId = "g" + System.nanoTime()
        val app = startGameInItsProcess(gameId)
        // The device: the app's own task (its main screen), in front, and the game's task behind it.
        val am = app.getSystemService(ActivityManager::class.java)
        val appTask = ShadowAppTask.newInstance()
        shadowOf(appTask).setTaskInfo(RecentTaskInfo().apply { baseIntent = Intent(app, MainActivity::class.java); isRunning = true })
        val gameTask = ShadowAppTask.newInstance()
        shadowOf(gameTask).setTaskInfo(RecentTaskInfo().apply { baseIntent = Intent(app, GameActivity::class.java); isRunning = true })
        shadowOf(am).setAppTasks(listOf(appTask, gameTask))

        openAndLeaveThePublishPage(gameId)
        assertTrue(shadowOf(gameTask).hasMovedToFront())
        assertFalse(shadowOf(appTask).hasMovedToFront())
    }

    /** Starts [gameId] in the game process (":m"), which records it in its store; Robolectric runs it in this one. The device runs both processes. */
    private fun startGameInItsProcess(gameId: String): Application {
        awaitStartTasks()
        val app = RuntimeEnvironment.getApplication()
        connectEngineService()
        val hostProcess = ProcessUtils.currentProcess
        ProcessUtils.currentProcess = LaunchMode.GAME
        GameLauncher.launchGame(gameId, LaunchMode.GAME, MWStartGameParams(), app)
        awaitUntil { MetaVerseBridge.getCurrentGameId() == gameId }
        ProcessUtils.currentProcess = hostProcess
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(RunningAppProcessInfo(app.packageName, Process.myPid(), null),
            RunningAppProcessInfo(app.packageName + ":m", Process.myPid() + 1, null)))
        return app
    }

    /** Opens the publish page for [gameId] from the main screen, and leaves it with Back. */
    private fun openAndLeaveThePublishPage(gameId: String) {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        NavigationHelper.navigate(host.childFragmentManager.primaryNavigationFragment!!, R.id.publishPost,
            PublishPostFragmentArgs(null, null, null, null, false, gameId, "com.game.harbor", ResIdBean(), null, null,
                false, false, Bundle(), null, null).asMavericksArgs())
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is PublishPostFragment }
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
