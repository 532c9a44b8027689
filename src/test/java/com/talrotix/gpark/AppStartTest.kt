package com.talrotix.gpark

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import app.cache.local.AppDataStore
import app.env.AppEnv
import app.util2.StorageUtils
import app.dialogmanager.SimpleListDialog
import com.talrotix.gpark.testing.ShadowDiskStatFs
import mgs.interactor.AccountNoticeInteractor
import mgs.interactor.AccountStore
import app.data.base.LoginResult
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import kotlinx.coroutines.flow.last
import java.net.URL
import app.startup.dsl.tasks
import app.startup3.attachContextTask
import app.startup3.onCreateTask
import com.tencent.bugly.crashreport.CrashReport
import com.talrotix.gpark.data.model.game.GameQuitInfo
import com.talrotix.gpark.function.fcm.GparkFcmService
import com.talrotix.gpark.ui.main.MainActivity
import org.robolectric.Robolectric
import java.time.Duration
import com.tencent.mmkv.MMKV
import mgs.interactor.DeviceInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the Application the manifest names runs the main process's startup tasks. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsWithItsResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.talrotix.gpark", app.packageName)
        assertEquals(app.getString(R.string.app_name), app.applicationInfo.loadLabel(app.packageManager))
    }

    @Test
    fun mainProcessStartupTasksAreDone() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is GparkApplication)
        val tasks = awaitStartTasks()
        val hostTasks = tasks.filter { attachContextTask.isInProcess(it.process) }
        assertTrue(hostTasks.map { it.name }.containsAll(listOf("timber", "koin", "mmkv", "maverick", "metaVerseCore", "rongIm", "mwDevelopBiz",
            "accountCheck", "appUseData", "userMember", "initAccountUpdate", "cleanPlayedDatabase", "autoDeleteMWStorageSpace")))
        hostTasks.forEach { task ->
            assertTrue("${task.name} not done", task.finished)
            assertEquals("${task.name} failed", null, task.error)
        }
        assertEquals(AppEnv.host, attachContextTask.process)
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(MMKV.getRootDir())
        // The disk has room, so the start went on; this start is counted; the account notices are on.
        assertFalse(StorageUtils.storageFlag)
        assertTrue(GlobalContext.get().get<AppDataStore>().metaAppHelper.appOpenTimes >= 1)
        assertTrue(GlobalContext.get().get<AccountNoticeInteractor>().started)
    }

    /** The crash task sets the crash reporter up for the host process, reporting as this device. */
    @Test
    fun crashReporterIsSetUpForTheHost() {
        awaitStartTasks()
        assertEquals("4a13dc5f01", CrashReport.getAppID())
        assertEquals(GlobalContext.get().get<DeviceInfo>().getBestDeviceId(), CrashReport.getUserId())
    }

    /** The quit task takes a started game's quit record once the main page is back in front. */
    @Test
    fun gameQuitRecordIsTakenWhenTheMainPageIsBackInFront() {
        awaitStartTasks()
        val quits = GlobalContext.get().get<AppDataStore>().getGameQuitStore()
        quits.addQuitStartedGame(GameQuitInfo("com.example.left", "g1", null, "Left", false, false, System.currentTimeMillis()))
        assertTrue(quits.getQuitStartedGames().any { it.pkg == "com.example.left" })
        Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
        for (i in 0 until 40) {
            if (quits.getQuitStartedGames().none { it.pkg == "com.example.left" }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
        }
        assertTrue(quits.getQuitStartedGames().none { it.pkg == "com.example.left" })
    }

    /** The push task reports this device's push token for whoever signs in; the push library's messages find the app's service. */
    @Test
    fun pushTokenIsReportedForTheSignedInUser() {
        awaitStartTasks()
        val app = RuntimeEnvironment.getApplication()
        val messaging = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(GparkFcmService::class.java.name, messaging?.serviceInfo?.name)
        val account = GlobalContext.get().get<AccountStore>()
        val signedUp = runBlocking { account.register("push" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        assertTrue("$signedUp", signedUp is LoginResult.Success)
        val deadline = System.currentTimeMillis() + 20_000
        var records = ""
        while (System.currentTimeMillis() < deadline && !records.contains("report/push")) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
            records = URL("${Backend.baseUrl}__stub/get?collection=records").readText()
        }
        val report = records.substringAfter("report/push", "")
        assertTrue(records, report.contains("\"pushType\": \"firebase\"") && report.contains("\"pushKey\": \"push-"))
        assertTrue(records, report.contains(account.uuid))
    }

    /** With under 100 MiB left on the disk, each page that comes to the front shows the low-space notice, which can't be dismissed. */
    @Test
    fun aNearlyFullDiskShowsTheLowSpaceNotice() {
        StartApp.launch()
        ShadowDiskStatFs.usableBytes = 50L * 1024 * 1024
        try {
            val page = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val notice = page.supportFragmentManager.findFragmentByTag("no space") as SimpleListDialog
            assertEquals(page.getString(R.string.low_space_message), notice.binding.textView.text.toString())
            // Back does not close it.
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { notice.dialog!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(notice.dialog!!.isShowing)
        } finally {
            ShadowDiskStatFs.usableBytes = -1
        }
    }
}
