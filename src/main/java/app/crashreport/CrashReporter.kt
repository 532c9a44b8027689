/*
 * Sets up Bugly crash reporting for one of three process environments and keeps a trail of recent
 * activity and fragment lifecycle events for crash reports. initBugly registers the activity
 * callbacks first, and these register fragment callbacks on MainActivity. Each lifecycle event is
 * written to BuglyLog, stored as a key in the shared LRU cache and copied into lastPage or
 * lastFragment. When Bugly handles a crash, the callback attaches user data, sends type-4 crashes
 * to Pandora and, in the host environment, returns the cached trail as extra data.
 */
package app.crashreport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.ui.main.MainActivity
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.meta.pandora.Pandora
import java.lang.ref.WeakReference
import analytics.ProcessTypeMapper
import app.startup2.MetaVerseBridge
import page.IgnoredFragment
import app.crashreport2.CrashType
import app.util2.Md5KeyHasher
import lifecycle.LifecycleHelper
import app.logging.Logger2
import android.util.LruCache
import com.talrotix.gpark.BuildConfig
import mgs.interactor.AccountStore
import app.di.ServiceLocator
import flags.EnvFlag
import mgs.interactor.DeviceInfo
import app.env.AppEnv

object CrashReporter {
    /**
     * Both are resolved lazily through ServiceLocator on first use, so the locator must be ready
     * before initBugly runs or a crash callback reads them.
     */
    private val appInfo by lazy { ServiceLocator.get().get<DeviceInfo>() }
    private val account by lazy { ServiceLocator.get().get<AccountStore>() }

    /**
     * Weak so a tracked activity can still be garbage-collected; it is set on create and resume
     * and cleared on destroy only while it still points at the destroyed activity.
     */
    private var activityRef: WeakReference<Activity?> = WeakReference(null)

    /**
     * Holds the most recent activity lifecycle message, such as "onActivityResumed
     * com.x.FooActivity-12345"; only the activity callbacks write it.
     */
    var lastPage = ""
        private set

    /**
     * 当前显示的 Fragment
     */
    var lastFragment = ""
        /**
         * Written only by the fragment callbacks, which skip IgnoredFragment and NavHostFragment
         * events, so it keeps the last event of any other fragment.
         */
        private set

    var lastTag = ""
        private set

    /**
     * Keys are lifecycle messages and values are always 0, so this acts as a set of the 128 most
     * recently used messages; putting the same message again moves it to the most recent end
     * instead of adding a duplicate.
     */
    private val cache by lazy { LruCache<String, Int>(128) }

    /**
     * Lifecycle tracking is registered before the environment check, so the page trail is
     * collected even when env matches none of the three cases and Bugly is never started.
     */
    fun initBugly(application: Application, env: EnvFlag) {
        registerActivityCallbacks(application)
        val versionName: String
        val appId: String
        // Each environment uses its own Bugly app ID; host reports the app version name, while
        // both mw environments report MW_HOTFIX_VERSION.
        when (env) {
            AppEnv.host -> {
                appId = "4a13dc5f01"
                versionName = BuildConfig.VERSION_NAME
            }

            AppEnv.mw -> {
                appId = "ef67e10ba1"
                versionName = BuildConfig.MW_HOTFIX_VERSION
            }

            AppEnv.mwRender -> {
                appId = "cb2388cafc"
                versionName = BuildConfig.MW_HOTFIX_VERSION
            }

            else -> return
        }
        Logger2.error("bugly init:" + env.name)
        // All strategy fields and the crash callback are set before initCrashReport reads the
        // strategy at the end of this method.
        val userStrategy = CrashReport.UserStrategy(application)
        userStrategy.deviceID = appInfo.getBestDeviceId()
        userStrategy.deviceModel = account.uuid
        userStrategy.appPackageName = application.packageName
        userStrategy.appVersion = versionName
        // The callback captures env and application, so its behaviour is fixed by the arguments of
        // this initBugly call.
        userStrategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String,
                errorMessage: String?,
                errorStack: String?
            ): MutableMap<String, String> {
                Logger2.error("bugly handle crash:$errorMessage")
                // Only crash type 4 is forwarded to Pandora. An unlisted environment falls back to
                // CrashType.KIND_4.
                if (crashType == 4) {
                    val type = when (env) {
                        AppEnv.host -> CrashType.KIND_4
                        AppEnv.mw -> CrashType.KIND_41
                        AppEnv.mwRender -> CrashType.KIND_42
                        else -> CrashType.KIND_4
                    }
                    // If Pandora passes a null request, nothing is filled in. The crash ID comes
                    // from Md5KeyHasher.md5Hex of the message, so equal messages give the same
                    // input; a null message hashes the text "unknown", and a null hash also
                    // becomes "unknown".
                    Pandora.observeRequest(type) {
                        it ?: return@observeRequest
                        it.isImmediately = true
                        val md5 = Md5KeyHasher.md5Hex(errorMessage ?: "unknown")
                        it.setCrashId(md5 ?: "unknown")
                        it.setErrorMessage(errorMessage ?: "unknown")
                        it.setErrorStack(errorStack ?: "unknown")
                        val processType = ProcessTypeMapper.toProcessType(env)
                        // joins when in the build: PandoraAnalytics.addProcessParams(application, processType, it) (analytics/PandoraAnalytics.kt is out of the build: 89 errors; crash.CrashParams and pandora.PandoraConfig, its crash params and config builder, are in no copy)
                    }
                }
                // User data is attached for every crash type and environment. The empty map
                // returned here adds no extra key-value pairs.
                putUserData(application)
                return mutableMapOf()
            }

            // uid, metaverse, metaverse_engine and flavor are set in every environment; the
            // current game ID and package are added only for mw.
            private fun putUserData(app: Application) {
                CrashReport.putUserData(app, "uid", account.uuid)
                CrashReport.putUserData(app, "metaverse", appInfo.getChannel())
                CrashReport.putUserData(app, "metaverse_engine", BuildConfig.MW_HOTFIX_VERSION)
                CrashReport.putUserData(app, "flavor", "release-false")
                if (env == AppEnv.mw) {
                    CrashReport.putUserData(app, "ts_gameid", MetaVerseBridge.getCurrentGameId())
                    CrashReport.putUserData(app, "ts_gamepkg", MetaVerseBridge.getCurrentGamePkg())
                }
            }

            override fun onCrashHandleStart2GetExtraDatas(
                crashType: Int,
                errorType: String,
                errorMessage: String?,
                errorStack: String?
            ): ByteArray? {
                // Attach the recent page trail as extra crash data
                return if (env == AppEnv.host) {
                    runCatching {
                        cache.snapshot().keys.joinToString(separator = "\n")
                            .toByteArray(Charsets.UTF_8)
                    }.getOrNull()
                } else {
                    null
                }
            }
        })
        CrashReport.initCrashReport(application, appId, false, userStrategy)
        // Set after initialisation to the same best device ID used as deviceID in the strategy.
        CrashReport.setUserId(appInfo.getBestDeviceId())
    }

    private fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The "saveState" suffix marks an activity recreated from saved state, for example
                // "onActivityCreated com.a.B-42-saveState".
                logActivityEvent(activity, "Created", if (savedInstanceState != null) "saveState" else null)
                activityRef = WeakReference(activity)
                // Only MainActivity gets fragment tracking, so fragments hosted by other
                // activities are not logged.
                if (activity is MainActivity) {
                    registerFragmentTracking(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                logActivityEvent(activity, "Destroyed")
                // The identity check means that destroying an older activity after a newer one has
                // resumed keeps the reference to the newer one.
                if (activityRef.get() == activity) {
                    activityRef = WeakReference(null)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                logActivityEvent(activity, "Paused")
            }

            override fun onActivityResumed(activity: Activity) {
                logActivityEvent(activity, "Resumed")
                activityRef = WeakReference(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                logActivityEvent(activity, "SaveInstanceState")
            }

            override fun onActivityStarted(activity: Activity) {
                logActivityEvent(activity, "Started")
            }

            override fun onActivityStopped(activity: Activity) {
                logActivityEvent(activity, "Stopped")
            }

            private fun logActivityEvent(activity: Activity, event: String, extra: String? = null) {
                // Class name plus hashCode tells apart instances of the same activity class; an
                // empty extra is treated like null and adds no suffix.
                val msg = if (extra.isNullOrEmpty()) {
                    "onActivity$event ${activity::class.java.name}-${activity.hashCode()}"
                } else {
                    "onActivity$event ${activity::class.java.name}-${activity.hashCode()}-$extra"
                }
                BuglyLog.d("Page-Activity", msg)
                cache.put(msg, 0)
                lastPage = msg
            }
        })
    }

    private fun registerFragmentTracking(activity: MainActivity) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(
                fm: FragmentManager,
                f: Fragment,
                context: Context
            ) {
                logFragmentEvent(fm, f, "Attached")
            }

            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                logFragmentEvent(fm, f, "Created", if (savedInstanceState != null) "saveState" else null)
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "Destroyed")
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "Detached")
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "Paused")
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "Resumed")
            }

            override fun onFragmentSaveInstanceState(
                fm: FragmentManager,
                f: Fragment,
                outState: Bundle
            ) {
                logFragmentEvent(fm, f, "SaveInstanceState")
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "Started")
            }

            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "Stopped")
            }

            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                logFragmentEvent(fm, f, "ViewCreated", if (savedInstanceState != null) "saveState" else null)
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                logFragmentEvent(fm, f, "ViewDestroyed")
            }

            private fun logFragmentEvent(
                fragmentManager: FragmentManager,
                fragment: Fragment,
                event: String,
                extra: String? = null,
            ) {
                val msg = if (extra.isNullOrEmpty()) "onFragment$event ${fragment::class.java.name}-${fragment.hashCode()}"
                else "onFragment$event ${fragment::class.java.name}-${fragment.hashCode()}-$extra"

                BuglyLog.d("Page-Fragment", msg)
                cache.put(msg, 0)
                // The log and cache get every fragment event, but ignored and navigation host
                // fragments return before lastFragment is set.
                if (fragment is IgnoredFragment) return

                if (fragment is NavHostFragment) return
                lastFragment = msg
            }
        }
        // Passing true also applies the callbacks to child fragment managers, so nested fragments
        // are tracked.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        // The callbacks stay registered until LifecycleHelper.runWhenReady invokes this block for
        // the activity.
        LifecycleHelper.runWhenReady(activity) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        }
    }
}
