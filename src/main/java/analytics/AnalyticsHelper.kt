/*
 * Sends analytics events to an ApiResult2 service that is looked up from ServiceLocator on first
 * use and then reused. init passes the application to the service's enable with false. logEvent
 * copies the optional params, lowercases every key, and builds a Bundle from them.
 */
package analytics

import android.app.Application
import android.os.Bundle
import com.meta.pandora.data.entity.Event
import app.di.ServiceLocator
import java.util.Locale
import sdk.bridge.ApiResult2
import androidx.core.os.bundleOf

object AnalyticsHelper {

    private val serviceLazy = lazy { provideService() }

    private fun provideService() =
        ServiceLocator.get().get<ApiResult2>()

    private val service: ApiResult2 get() = serviceLazy.value

    fun init(application: Application) {
        service.enable(application, false)
    }

    fun logEvent(event: Event, params: Map<String, Any>?) {
        val map = mutableMapOf<String, Any>()
        params?.let { map.putAll(it) }
        service.trackEvent(event.kind, EventParamsBundle(map).toBundle())
    }

    private class EventParamsBundle(val params: Map<String, Any>) {
        fun toBundle(): Bundle {
            // Values other than strings and ints are passed on as their text form
            return params.map {
                // Keys that differ only in case end up as one Bundle entry, and the later pair
                // wins, so "Level" and "level" leave one "level".
                it.key.lowercase(Locale.getDefault()) to when (it.value) {
                    is String -> it.value
                    is Int -> it.value
                    else -> it.value.toString()
                }
            }.toTypedArray().let { bundleOf(*it) }
        }
    }
}
