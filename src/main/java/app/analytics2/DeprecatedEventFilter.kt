package app.analytics2

import app.safety.CrashGuard
import app.sdk.SdkConfig
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject

/**
 * Strips events and event parameters that the fetched app settings mark as deprecated. Nothing is
 * filtered until enable() has run, and every entry point returns early once CrashGuard has
 * reported this class.
 */
object DeprecatedEventFilter {
    @JvmField
    val deprecatedEvents: MutableList<DeprecatedEvent> = mutableListOf()
    @JvmField
    val deprecatedEventNames: MutableSet<String> = HashSet()
    @JvmField
    var enabled = false

    @JvmStatic
    fun enable() {
        if (CrashGuard.isReported(DeprecatedEventFilter::class.java)) return
        try {
            enabled = true
            fetchConfig()
        } catch (e: Throwable) {
            CrashGuard.report(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Iterates through a list of application events and removes any deprecated events from the list.
     *
     * @param events the list of application events
     */
    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isReported(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    // Removing through the iterator lets entries be dropped during the loop
                    // without a ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Removes the deprecated parameters of the given event from a map of event parameters.
     *
     * @param params The map of event parameters to remove deprecated parameters from.
     * @param eventName The name of the event the parameters belong to.
     */
    @JvmStatic
    fun removeDeprecatedParams(params: MutableMap<String, String>, eventName: String) {
        if (CrashGuard.isReported(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            // The keys are copied first because params.remove() inside the loop would otherwise
            // change the key set being iterated.
            val keys = params.keys.toTypedArray()
            // This loops over a copy of deprecatedEvents rather than the live list.
            for ((name, deprecatedParams) in ArrayList(deprecatedEvents)) {
                if (name != eventName) continue

                for (param in keys) {
                    if (deprecatedParams.contains(param)) params.remove(param)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Loads the deprecated events and deprecated event parameters.
     *
     * This method queries the app settings for the current application ID.
     * If the settings contain restrictive data settings, the method parses the JSON data and
     * fills the deprecated event names and the deprecatedEvents list.
     */
    @Synchronized
    fun fetchConfig() {
        if (CrashGuard.isReported(this)) return
        try {
            val settings = FetchedAppSettingsManager.queryAppSettings(SdkConfig.getApplicationId(), false) ?: return

            val restrictiveDataSetting = settings.restrictiveDataSetting
            if (restrictiveDataSetting != null && restrictiveDataSetting.isNotEmpty()) {
                val jsonObject = JSONObject(restrictiveDataSetting)
                // Only deprecatedEvents is rebuilt on each fetch. deprecatedEventNames keeps names
                // added by earlier fetches.
                deprecatedEvents.clear()
                for (key in jsonObject.keys()) {
                    val jsonObject2 = jsonObject.getJSONObject(key) ?: continue
                    // An entry with is_deprecated_event drops the whole event. Otherwise its
                    // "deprecated_param" array lists the parameters to strip, and a missing array
                    // gives an empty list.
                    if (jsonObject2.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val optJSONArray = jsonObject2.optJSONArray("deprecated_param")
                        val event = DeprecatedEvent(key, ArrayList())
                        if (optJSONArray != null) {
                            event.deprecatedParams = Utility.convertJSONArrayToList(optJSONArray)
                        }
                        deprecatedEvents.add(event)
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }
    }

    /**
     * component1/component2 let removeDeprecatedParams destructure each entry as (name,
     * deprecatedParams).
     */
    class DeprecatedEvent(var name: String, var deprecatedParams: List<String>) {
        operator fun component1(): String {
            return this.name
        }

        operator fun component2(): List<String> {
            return this.deprecatedParams
        }
    }
}
