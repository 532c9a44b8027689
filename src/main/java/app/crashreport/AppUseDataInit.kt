package app.crashreport

import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

object AppUseDataInit {

    /**
     * GparkApi is resolved from Koin only on first use, not when this object loads.
     */
    private val serviceLazy = lazy { GlobalContext.get().get<GparkApi>() }

    private fun getServiceOf(): GparkApi {
        return serviceLazy.value
    }

    fun init() {
        val metaAppHelper =
            GlobalContext.get().get<ServiceProvider>().metaAppHelper
        // Count this app start.
        metaAppHelper.appOpenTimes += 1

        GlobalScope.launch {
            // A Flow does nothing until it is collected. The collected values are discarded.
            // joins when in the build: getServiceOf().fetchSessionToken().collect { }
            // (AppRepository.fetchSessionToken: no ApiService request or reader of a session token says what it fetches)
        }
    }
}
