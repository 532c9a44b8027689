package app.lifecycle2

import com.talrotix.gpark.BuildConfig

/**
 * Picks from a list of URLs given per environment (BuildConfig.MW_CORE_URL, MW_ROOM_URL, in the
 * order of BuildConfig.ENV_SCOPE) the one of the build's environment, BuildConfig.ENV_TYPE; the
 * last entry when that environment is not in the scope.
 */
object UrlSelector {
    fun select(urls: Array<String>): String =
        urls.getOrNull(BuildConfig.ENV_SCOPE.indexOf(BuildConfig.ENV_TYPE)) ?: urls.last()
}
