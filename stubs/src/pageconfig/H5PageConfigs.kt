// Stand-in for the H5 page configs of the maker's config SDK (pageconfig, configsource: no registry serves it; the
// first commit's app/h5config/ConfigurableH5Biz, out of the build, loads them through it): which web page each page
// code opens. This one asks the backend stand-in (stubs/backend/server.py, GET <base>h5config/pages), which answers
// the pages put in its h5pages collection; none when the server can't be reached.
package pageconfig

import org.json.JSONObject
import timber.log.Timber
import java.net.URL

object H5PageConfigs {
    /** The web page of each page code the config server at [baseUrl] holds. */
    fun load(baseUrl: String): Map<Long, String> = runCatching {
        val pages = JSONObject(URL(baseUrl + "h5config/pages").readText()).getJSONArray("data")
        (0 until pages.length()).map { pages.getJSONObject(it) }.associate { it.getLong("code") to it.getString("url") }
    }.onFailure { Timber.tag("H5PageConfig").w(it, "load") }.getOrDefault(emptyMap())
}
