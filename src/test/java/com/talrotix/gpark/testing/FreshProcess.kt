package com.talrotix.gpark.testing

import android.content.Context
import android.os.HandlerThread
import app.startup3.attachContextTask
import app.startup3.onCreateTask
import org.koin.core.context.GlobalContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import startup.project.Project
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric runs many tests, each with a new Application, in one JVM whose static state stays.
 * Before each test's Application is made, this puts the process back to a fresh start: the
 * backend stand-in is up, holds nothing from earlier tests and BuildConfig.BASE_URL points at it,
 * the MMKV stores are empty, Koin is stopped, the page monitor is reset and the two startup projects may run again.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("gpark.base_url", Backend.baseUrl)
        Backend.reset()
        ShadowMMKV.reset() // the stores (the signed-in account's token among them) start empty, as the stand-in does
        if (System.getSecurityManager() !is NoCrashExit) runCatching { System.setSecurityManager(NoCrashExit()) }
        GlobalContext.stopKoin()
        listOf(attachContextTask, onCreateTask).forEach { reset(it) }
        Class.forName("app.startup.dsl.StartupDslKt").getDeclaredField("projectTasks").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        resetPageMonitor()
        resetFeedVideoManager()
        resetEngineDownloadState()
        resetEngineLoadQueue()
        resetEngineCore()
        resetLaunchSteps()
        resetFileProviderPaths()
        resetScreenshotMonitor()
        resetMgsRooms()
        resetRatingPrompt()
        resetRoomLaunchLock()
        resetListeners()
        // The IM SDK (stand-in) keeps its signed-in user for the JVM: each test's process starts logged out.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null)
        // The picture picker ignores an open within 600 ms of the last (JVM-wide, on the clock each test starts anew).
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /**
     * The MGS rooms and the game listeners they registered live for the whole JVM: an earlier test's rooms, notice and
     * init-config listeners (its MgsInteractor2, over its stopped Koin) would hear this test's game. Each test starts with none.
     */
    private fun resetMgsRooms() {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        mapOf("app.audio.MgsRoomManager" to "rooms", "com.meta.biz.mgs.data.register.GameNoticeRegister" to "gameNoticeListenerList",
            "com.meta.biz.mgs.data.register.InitConfigRegister" to "listener").forEach { (name, fieldName) ->
            val owner = Class.forName(name, false, javaClass.classLoader)
            if (unsafe.shouldBeInitialized(owner)) return@forEach
            val field = owner.getDeclaredField(fieldName).apply { isAccessible = true }
            (field.get(null) as? MutableMap<*, *>)?.clear() ?: field.set(null, null)
        }
    }

    /** The screenshot monitor is one for the whole JVM: each test gets a new one, not yet listening (an earlier one listens on its test's app). */
    private fun resetScreenshotMonitor() {
        val owner = Class.forName("app.screenshot.ScreenshotMonitor", false, javaClass.classLoader)
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        if (unsafe.shouldBeInitialized(owner)) return
        val field = owner.getDeclaredField("monitor\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), lazy { app.screenshot.ScreenshotMonitor() })
    }

    /** FileProvider keeps the folders of its paths (the first test's data dir) for the whole JVM: each test's app has its own. */
    private fun resetFileProviderPaths() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>)
            .let { synchronized(it) { it.clear() } }
    }

    /**
     * The launch pipelines (LaunchModules) live for the whole JVM, and their steps take their services from Koin once:
     * each test gets new steps, else a launch records its game through an earlier test's services (its database).
     */
    private fun resetLaunchSteps() {
        val owner = Class.forName("app.launch2.LaunchModules", false, javaClass.classLoader)
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        if (unsafe.shouldBeInitialized(owner)) return
        fun renew(step: Any) = step.javaClass.getDeclaredConstructor().newInstance()
        owner.declaredFields.filter { it.type == app.launch2.LaunchPipeline::class.java }.forEach { field ->
            val config = (field.apply { isAccessible = true }.get(null) as app.launch2.LaunchPipeline).state
            @Suppress("UNCHECKED_CAST")
            (config.javaClass.getDeclaredField("plugins").apply { isAccessible = true }.get(config) as MutableList<Any>).replaceAll { renew(it) }
            @Suppress("UNCHECKED_CAST")
            (config.javaClass.getDeclaredField("root").apply { isAccessible = true }.get(config) as java.util.concurrent.atomic.AtomicReference<Any>)
                .let { it.set(renew(it.get())) }
        }
    }

    /**
     * The engine loads wait in the download queue until the start's timeout (10 s) has passed; the queue lives for
     * the whole JVM. Once a test's clock passed it, every later test's load ended during its start, so the proxy
     * service and its activity lifecycles (the orientation broadcast to the engine) started before the first screen.
     * Each test gets a new queue, closed until its own timeout, as a new process has.
     */
    private fun resetEngineLoadQueue() {
        app.download2.DownloadManager.handler?.looper?.quit()
        app.download2.DownloadManager.handler = null
    }

    /**
     * The engine core is one for the whole JVM: each test's process has loaded no engine yet (its start loads the app's own),
     * and waits on no earlier process's load: the proxy starts an earlier test's start left waiting (StartupLoader), with
     * that test's app and Koin, would all run when this test's load ends.
     */
    private fun resetEngineCore() {
        val owner = Class.forName("com.meta.verse.lib.core.MetaVerseCoreImpl", false, javaClass.classLoader)
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        if (unsafe.shouldBeInitialized(owner)) return
        val core = com.meta.verse.lib.core.MetaVerseCoreImpl.instance as com.meta.verse.lib.core.MetaVerseCoreImpl
        core.available.set(false)
        core.loadedVersion.set("")
        core.loadedMetaVerse.set(null)
        meta.bridge.MetaVerseCallbacks.callbacks.removeIf { it.javaClass.name.startsWith(startup.StartupLoader::class.java.name + "$") }
    }

    /**
     * A game launch (TSLaunch) waits on the engine's download state, which lives for the whole JVM: each test
     * gets a new one, else an earlier test's launch, still collecting it, starts its game again in this test.
     */
    private fun resetEngineDownloadState() {
        val field = Class.forName("app.launch2.EngineDownloadState", false, javaClass.classLoader).getDeclaredField("liveData")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), androidx.lifecycle.MutableLiveData<Boolean>())
    }

    /**
     * The rating prompt's state (AvatarGameTime) lives for the whole JVM: each test's process has asked for and shown none,
     * and an earlier test's main screen, still collecting the old flow, does not open this test's prompt.
     */
    private fun resetRatingPrompt() {
        val owner = Class.forName("gametime.AvatarGameTime", false, javaClass.classLoader)
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        if (unsafe.shouldBeInitialized(owner)) return
        owner.getDeclaredField("dialogShown").apply { isAccessible = true }.setBoolean(null, false)
        val flow = owner.getDeclaredField("shownTimeFlow")
        unsafe.putObject(unsafe.staticFieldBase(flow), unsafe.staticFieldOffset(flow), kotlinx.coroutines.flow.MutableStateFlow(0L))
    }

    /**
     * The app's EventBus and the game's protocol listeners live for the whole JVM: each earlier test's pay lifecycle
     * and room floating ball still heard this test's game. A pay's MakeFloatingTop made an earlier test's ball take its
     * views off its old windows and on again; their traversal, still scheduled when that test ended, then removed the
     * sync barrier of the same number from this test's main queue, and this test's own traversal threw. Each test starts
     * with none, but the app's `object`s, which subscribe once a JVM, stay subscribed.
     */
    private fun resetListeners() {
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        (bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>).keys.toList()
            .filter { runCatching { it!!.javaClass.getField("INSTANCE").get(null) !== it }.getOrDefault(true) }.forEach { bus.unregister(it) }
        (app.protocol.ProtocolRegistry::class.java.getDeclaredField("listenersByAction").apply { isAccessible = true }.get(null) as MutableMap<*, *>?)?.clear()
    }

    /** A room's join holds MgsGameRoomLauncher's launch lock, one for the whole JVM, until its launch ends: each test's process starts unlocked. */
    private fun resetRoomLaunchLock() {
        val owner = Class.forName("app.mgs.launch.MgsGameRoomLauncher", false, javaClass.classLoader)
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        if (unsafe.shouldBeInitialized(owner)) return
        (owner.getDeclaredField("canLaunch").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(true)
    }

    /** The feed's player lives for the whole JVM: its lazies resolve again from the Koin of the test that uses them. */
    private fun resetFeedVideoManager() {
        val owner = Class.forName("feedvideo.FeedVideoManager", false, javaClass.classLoader)
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        if (unsafe.shouldBeInitialized(owner)) return
        val unset = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        mapOf("appContext" to Context::class, "settings" to app.player.VideoPreloader::class).forEach { (name, type) ->
            val lazy = owner.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
                .set(lazy, { GlobalContext.get().get<Any>(type) })
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, unset)
        }
    }

    /** The page monitor starts once a process (BriveRix.reset): it forgets its pages and gets new timer threads. */
    private fun resetPageMonitor() {
        (briverix.BriveRix::class.java.getDeclaredField("pages").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val core = monitor.page.BriveRix
        listOf("timeoutMonitor" to "createTimeoutMonitor", "scheduledTasks" to "createScheduledTasks").forEach { (name, create) ->
            val lazy = core.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
            if (!lazy.isInitialized()) return@forEach
            (lazy.value as HandlerThread).quit()
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(lazy, core.javaClass.getDeclaredMethod(create).apply { isAccessible = true }.invoke(core))
        }
    }

    private fun reset(project: Project) {
        Project::class.java.getDeclaredField("started").apply { isAccessible = true }
            .let { (it.get(project) as AtomicBoolean).set(false) }
    }
}

/**
 * The crash reporters (xcrash, Bugly) end the process after reporting an uncaught exception. Here one JVM runs
 * every test: a thread left by an earlier test (a request still in flight when its Koin stopped) must not end it.
 */
private class NoCrashExit : SecurityManager() {
    override fun checkPermission(perm: java.security.Permission) {}
    override fun checkPermission(perm: java.security.Permission, context: Any?) {}
    override fun checkExit(status: Int) {
        if (Thread.currentThread().stackTrace.any { it.className.startsWith("xcrash.") || it.className.startsWith("com.tencent.bugly.") })
            throw SecurityException("a crash reporter's exit")
    }
}
