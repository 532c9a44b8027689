package app.lifecycle2

import app.cache.local.AppDataStore
import com.talrotix.gpark.BuildConfig
import org.koin.core.context.GlobalContext

object UrlSelector {

    /**
     * The url for the current env: the build's per-env urls line up with BuildConfig.ENV_SCOPE.
     * The env is the developer override when one is stored, else the build's.
     */
    fun select(urls: Array<String>): String {
        val env = runCatching {
            GlobalContext.get().get<AppDataStore>().getDelayedExitHelper().curDevEnvType.name
        }.getOrDefault(BuildConfig.ENV_TYPE)
        return urls.getOrNull(BuildConfig.ENV_SCOPE.indexOf(env)) ?: urls.last()
    }
}
