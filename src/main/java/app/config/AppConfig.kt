package app.config

import android.content.Context
import android.content.pm.ApplicationInfo
import java.io.File

/** The application context and the facts about the build that the voice engine is set up with. */
object AppConfig {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    fun context(): Context = appContext

    fun isDebuggable(): Boolean = appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun logDirectory(): String = File(appContext.filesDir, "log").apply { mkdirs() }.path
}
