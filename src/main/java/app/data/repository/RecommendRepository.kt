package app.data.repository

import app.api.map
import app.data.repository.suspendApiNotNull
import app.api2.ApiService
import app.data.local.PreferenceStore
import app.di.ServiceLocator
import app.di2.DeviceInfo
import com.talrotix.gpark.data.model.HomeRecommend
import com.talrotix.gpark.data.model.choice.RecommendRequestBody

class RecommendRepository(
    private val api: ApiService,
    private val dispatcher: PreferenceStore
) {
    /**
     * Persists across calls on this instance until a call without a request id.
     */
    private val seenCodes = HashSet<String>()

    fun postRecommend(requestId: Int? = null): suspend () -> HomeRecommend = suspendApiNotNull {
        // A request without an id starts a new feed, so earlier codes no longer count as seen
        if (requestId == null) {
            seenCodes.clear()
        }
        val headers = ServiceLocator.get().get<DeviceInfo>().extras
        api.getHomeRecommendFeed(
            body = RecommendRequestBody(requestId = requestId),
            headers = headers
        )
    }.map { data ->
        val newList = mutableListOf<HomeRecommend.RecommendList>()
        data.list?.forEach {
            it.reqid = data.requestId
            // Drop games that were already delivered in this feed
            if (it.isGame && seenCodes.contains(it.gameDetail?.code)) {
                return@forEach
            }
            // Non-game items are recorded too, with a missing code stored as the empty string; a
            // game with a null code is never dropped, since the set holds no null.
            seenCodes.add((it.gameDetail?.code ?: ""))
            newList.add(it)
        }
        // A null list in the response becomes an empty one.
        data.list = newList
        data
    }
}
