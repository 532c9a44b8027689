package app.mw

import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Params
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.function.mw.bean.MWGameAsset
import com.talrotix.gpark.function.mw.bean.MWGameResourceGameRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import app.analytics3.AnalyticsEvents
import app.util2.ProcessUtil
import app.log.Logger2
import app.resource.Resource2
import app.resource.ResourceUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.reduce

object MWGamePreDownload {

    class AssetListFlow(
        private val mWrappedFlow: Flow<List<MWGameResourceResponse>>
    ) : Flow<List<MWGameAsset>> {

        override suspend fun collect(collector: FlowCollector<List<MWGameAsset>>) {
            mWrappedFlow.collect(AssetListCollector(collector))
        }

        internal class AssetListCollector(
            private val mCollector: FlowCollector<List<MWGameAsset>>
        ) : FlowCollector<List<MWGameResourceResponse>> {

            override suspend fun emit(value: List<MWGameResourceResponse>) {
                val responseList = value
                Logger2.info("download request :" + responseList.size)
                for (response in responseList) {
                    Logger2.info(
                        "download request resources :" + response.gameId + " :" + response.gameVersion + " :" + response.url
                    )
                }
                // reduce throws on an empty flow, so an empty response list is answered with an
                // empty asset list instead of being merged.
                val result = if (responseList.isEmpty()) {
                    emptyList<MWGameAsset>()
                } else {
                    val collection = ArrayList<Flow<MutableList<MWGameAsset>>>(responseList.size)
                    for (response in responseList) {
                        collection.add(toAssetFlow(response))
                    }
                    // merge collects every asset flow at once, so lists arrive in completion order
                    // and the combined order can differ between runs.
                    val merged = collection.merge()
                    // combine the asset lists of all responses into a single list
                    val reduced = merged.reduce { accumulated, assetList ->
                        mergeAssetListsSuspend(accumulated, assetList)
                    }
                    reduced
                }
                // Emits exactly one combined asset list for every response list received upstream.
                mCollector.emit(result)
            }
        }
    }

    class ResourceResponseFlow(
        private val mWrappedFlow: Flow<Resource2<List<MWGameResourceResponse>>>
    ) : Flow<List<MWGameResourceResponse>> {

        override suspend fun collect(collector: FlowCollector<List<MWGameResourceResponse>>) {
            mWrappedFlow.collect(ResourceResponseCollector(collector))
        }

        internal class ResourceResponseCollector(
            private val mCollector: FlowCollector<List<MWGameResourceResponse>>
        ) : FlowCollector<Resource2<List<MWGameResourceResponse>>> {

            override suspend fun emit(value: Resource2<List<MWGameResourceResponse>>) {
                val resourceValue = value
                // Failed resources and successful ones without data both become an empty list, so
                // downstream always receives a list.
                val data = if (ResourceUtils.isSuccess(resourceValue)) {
                    ResourceUtils.getData(resourceValue)
                } else null
                mCollector.emit(data ?: emptyList())
            }
        }
    }

    class TaiConfigFlow(
        private val mWrappedFlow: Flow<Map<Int, TTaiConfig>>
    ) : Flow<TTaiConfig> {

        override suspend fun collect(collector: FlowCollector<TTaiConfig>) {
            mWrappedFlow.collect(TaiConfigCollector(collector))
        }

        internal class TaiConfigCollector(
            private val mCollector: FlowCollector<TTaiConfig>
        ) : FlowCollector<Map<Int, TTaiConfig>> {

            override suspend fun emit(value: Map<Int, TTaiConfig>) {
                val mwId = 121
                // Maps lacking key 121 emit nothing, so collectors see a value only when that
                // entry exists.
                val config = value[mwId]
                if (config != null) {
                    mCollector.emit(config)
                }
            }
        }
    }

    /**
     * Returns its argument unchanged, for use as a String to CharSequence transform.
     */
    object CharSequenceIdentity : Function1<String, CharSequence> {
        override fun invoke(sha1: String): CharSequence = sha1
    }

    /**
     * Appends into and returns the same mutable list passed as accumulated; no copy is made.
     */
    private fun mergeRequestListsSuspend(
        list: List<MWGameResourceGameRequest>,
        accumulated: MutableList<MWGameResourceGameRequest>
    ): MutableList<MWGameResourceGameRequest> {
        accumulated.addAll(list)
        return accumulated
    }

    private fun requestToResourceFlow(
        request: MWGameResourceRequest
    ): Flow<Resource2<List<MWGameResourceResponse>>> =
        getGameApi().requestResources(request)

    /**
     * Mutates and returns the second argument. The call site above passes the running total first,
     * so each newly arrived list absorbs the running total and becomes the new accumulator.
     */
    private fun mergeAssetListsSuspend(
        list: List<MWGameAsset>,
        accumulated: MutableList<MWGameAsset>
    ): MutableList<MWGameAsset> {
        accumulated.addAll(list)
        return accumulated
    }

    /**
     * Sizes are summed as Long. For example, assets of 100 and 250 give storage_num 2 and storage
     * 350. An empty list gives 0 and 0.
     */
    private fun fillStorageParams(list: List<MWGameAsset>, params: Params) {
        params.put(getStorageBaseParams())
        params.put("storage_num", list.size)
        var total = 0L
        for (asset in list) {
            total += asset.size
        }
        params.put("storage", total)
    }

    private fun toAssetFlow(
        response: MWGameResourceResponse
    ): Flow<MutableList<MWGameAsset>> =
        getGameApi().requestAsset(
            gameId = response.gameId,
            resourceId = response.gameResId,
            versionName = response.gameVersion
        )

    private fun reportDownloadRequest(list: List<MWGameAsset>, callback: (List<MWGameAsset>) -> Unit) {
        Logger2.info("download request :" + list.size)
        val isMonitorProcessRunning = ProcessUtil.isMonitorProcessRunning(getAppContext())
        for (asset in list) {
            Logger2.info(
                "download request resources :" + asset.size + " :" + asset.sha1 + " :" + asset.url + " " + isMonitorProcessRunning
            )
        }
        // With the monitor process running, only logging happens: no event is recorded and the
        // callback is never invoked.
        if (!isMonitorProcessRunning) {
            Logger2.info("Pre Download Start")
            Pandora.instance.recordEvent(AnalyticsEvents.EVENT_ROLE_GAME_ID_SYNC) { params: Params ->
                fillStorageParams(list, params)
            }
            callback.invoke(list)
        }
    }

    private suspend fun engineReadyAction() {
        Logger2.info("engineReady")
        getDownloadingFlag().emit(true)
    }

    private suspend fun sendStartGameStateAction() {
        getCompletedFlag().emit(true)
    }
}
