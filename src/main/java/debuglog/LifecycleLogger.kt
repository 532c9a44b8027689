/*
 * Logs lifecycle events for every activity, and view-level events for fragments whose class names
 * start with a traced prefix. Registration happens in init, so constructing one instance is
 * enough. Creating an AppCompatActivity attaches the fragment callbacks to its support fragment
 * manager, and destroying it detaches them. Every event goes through logEvent, which drops a line
 * already held in an LRU cache and counts the rest, and dump reports that count with the cached
 * lines.
 */
package debuglog

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LruCache
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.handler.LogHelper

class LifecycleLogger(application: Application, private val tracedNames: List<String>) {
    init {
        registerActivityCallbacks(application)
    }

    /**
     * The key is the whole event text, including a timestamp in seconds, so the same object and
     * text in the same second is logged once. The stored value is never read.
     */
    private val logCache by lazy { LruCache<String, Int>(1024) }

    /**
     * Counts only events that passed the duplicate check, and it is never reset.
     */
    var logCount = 0L

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {}

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {}

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // With no saved state, the text ends in a trailing space, so the two variants never
            // collide in the cache.
            logTracedFragment(f, "onViewCreated ${if (savedInstanceState == null) "" else "saveState"}")
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            logTracedFragment(f, "onResumed")
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            logTracedFragment(f, "onPaused")
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        }

        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {}

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            logTracedFragment(f, "onViewDestroyed")
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {}
    }

    private fun attachFragmentCallbacks(fragmentManager: FragmentManager) {
        // true registers recursively, so fragments in child fragment managers are reported too.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    private fun detachFragmentCallbacks(fragmentManager: FragmentManager) {
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    fun logEvent(any: Any, text: String) {
        // The object is identified by simple class name plus hashCode, so two instances of one
        // class log as different lines.
        val event =
            "${SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date())} ${any.javaClass.simpleName}(${any.hashCode()}) $text"
        if (logCache.get(event) != null) {
            return
        }
        logCount++
        logCache.put(event, 0)
        // The cache and count are updated even when debug logging is off, so dump still reflects
        // events that were never printed.
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().log(LogHelper.TAG, event)
        }
    }

    private fun logTracedFragment(any: Fragment, text: String) {
        val fragmentName = any.javaClass.name
        // Prefix match on the fully qualified name; break stops a fragment that matches several
        // prefixes from being logged more than once.
        for (traceName in tracedNames) {
            if (fragmentName.startsWith(traceName)) {
                logEvent(any, text)
                break
            }
        }
    }

    private fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                logEvent(activity, "onCreated ${if (savedInstanceState == null) "" else "saveState"}")
                if (activity is AppCompatActivity) {
                    attachFragmentCallbacks(activity.supportFragmentManager)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                logEvent(activity, "onStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                logEvent(activity, "onResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                logEvent(activity, "onPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                logEvent(activity, "onStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                logEvent(activity, "onDestroyed")
                if (activity is AppCompatActivity) {
                    detachFragmentCallbacks(activity.supportFragmentManager)
                }
            }
        })
    }

    /**
     * snapshot keys come in least-recently-used order, so the oldest surviving events appear
     * first. The fallback reports putCount, the cache's total insertions, instead of logCount.
     */
    fun dump(): String {
        return try {
            "log count $logCount \n ${logCache.snapshot().keys.joinToString("\n")}"
        } catch (e: Exception) {
            "shit!!! \n log count ${logCache.putCount()}\n${e.stackTraceToString()}"
        }
    }
}
