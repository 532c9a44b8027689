/*
 * Keeps app-wide analytics state and sends every tracking call through one reporting path.
 * initialize stores the application context and the debug flag, then sets up analytics, while
 * start sets up the Pandora side separately. Each track overload and trackPairs builds its params
 * through dispatch. dispatch stamps the current time, applies the caller's entries and reports
 * only the non-null values.
 */
package app.analytics3

import android.app.Application
import android.content.Context
import analytics.EventReporter
import analytics.PandoraAnalytics
import com.meta.pandora.data.entity.Event
import java.util.LinkedHashMap
import flags.EnvFlag

object EventTracker {

    fun initialize(application: Application, isDebug: Boolean, channel: String, envFlag: EnvFlag) {
        appContext = application
        this.isDebug = isDebug
        PandoraAnalytics.initAnalytics(application, isDebug, envFlag)
    }

    fun start(application: Application, envFlag: EnvFlag) {
        PandoraAnalytics.initPandora(application, envFlag)
    }

    var isDebug = false
        private set

    /**
     * Set only by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
        private set

    fun track(event: Event, params: Map<String, Any?>) {
        dispatch(event) {
            putAll(params)
        }
    }



    fun dispatch(event: Event, populate: (MutableMap<String, Any?>.() -> Unit)? = null) {
        val builder = LinkedHashMap<String, Any?>()
        // Goes in before populate runs, so a caller entry with the key kind_event_time overwrites
        // this timestamp.
        builder.put("kind_event_time", System.currentTimeMillis())
        populate?.invoke(builder)
        // Null values are left out of the params the event carries.
        @Suppress("UNCHECKED_CAST")
        EventReporter.report(event, builder.filterValues { it != null } as Map<String, Any>)
    }

    fun track(
        event: Event,
        vararg pairs: Pair<String, Any?>,
    ) {
        dispatch(event) {
            putAll(pairs)
        }
    }

    /** Tracks [event] with the String params that [fill] puts in the map. */
    fun track(event: Event, fill: (MutableMap<String, String>) -> Unit) = track(event, LinkedHashMap<String, String>().also(fill))

    fun trackPairs(event: Event, vararg pairs: Pair<String, Any?>) = track(event, *pairs)

}
