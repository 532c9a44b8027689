package com.talrotix.gpark

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.texts

/**
 * The README's start command: starts the app from its launcher under Robolectric, with the
 * backend stand-in running, and prints what the first screen shows.
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = launch()
        println("== ${activity.javaClass.name} (backend ${BuildConfig.BASE_URL})")
        print(activity.window.decorView, 0)
        println("== drawn: ${drawWindow(activity, "start")}")
    }

    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        val line = when (view) {
            is TabLayout -> "tabs: " + (0 until view.tabCount).joinToString(" | ") { i ->
                val tab = view.getTabAt(i)!!
                val title = (tab.customView?.let { texts(it) } ?: listOf(tab.text?.toString().orEmpty())).joinToString(" ")
                if (tab.isSelected) "[$title]" else title
            }
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }
            else -> null
        }
        if (line != null) println("  ".repeat(depth) + line)
        if (view is ViewGroup && view !is TabLayout) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
        }
    }

    companion object {
        /** Starts the activity the launcher starts, and lets the main thread run until idle. */
        fun launch(): Activity = launchScreen().get()

        /** As [launch], with the screen's controller, to take it through its lifecycle (covered by another screen, back). */
        fun launchScreen(): ActivityController<out Activity> {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: throw AssertionError("no launcher activity in the manifest")
            val name = intent.component!!.className
            val activityClass = runCatching { Class.forName(name).asSubclass(Activity::class.java) }
                .getOrElse { throw AssertionError("the launcher activity $name is not in the build yet (build/out-of-build.txt)", it) }
            val screen = Robolectric.buildActivity(activityClass, Intent(intent)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            return screen
        }
    }
}
