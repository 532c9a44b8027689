package app.data.repository

import app.api2.ApiService
import app.cache.local.ServiceProvider
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.RecentUgcGameDao
import app.resources.ResourceIds
import app.util2.GsonUtil
import app.util2.ResourceStrings
import collections.CollectionUtils
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.aibot.AiBotApiResult
import com.talrotix.gpark.data.model.aibot.AiBotTitle
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.function.pandora.PandoraToggle
import dispatch.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger2
import mgs.interactor.DeviceInfo
import com.meta.biz.mgs.data.model.DataSource
import network.Resource2
import network.getDataOrThrow
import text.StringUtils

class GameRepository (
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
    private val myPlayedGameDao: MyPlayedGameDao,
    private val recentUgcGameDao: RecentUgcGameDao,
    private val database: AppDatabase,
    private val choiceStore: ServiceProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val deviceInfo: DeviceInfo
) {

    fun getChoiceAiBotCardList(tagId: Int?, gender: Int?, pageNum: Int, pageSize: Int): Flow<Resource2<ChoiceCardListApiResult>> = flow {
        // With the toggle off, nothing is requested and the emitted result carries no data.
        if (!PandoraToggle.isOpenAiBot()) {
            emit(Resource2.Success(null))
            return@flow
        }
        val choiceCardListApiResult = ChoiceCardListApiResult()
        val choiceCardInfo = ChoiceCardInfo(103L, "AiBot", 103, null)

        var aiBotConfigList: ArrayList<BotLabelInfo> = ArrayList()
        var configValue: String? = null

        // The label config is read from the cache, or from TTai config 2016 when the cache is empty
        try {
            val configStr = choiceStore.getPlayerCacheHelper().aiBotConfig
            if (configStr.isNullOrEmpty()) {
                val configResult = DataSource.getDataResultForApi { gameApi.ttaiConfig(2016) }
                configValue = configResult.getDataOrThrow()?.value
            } else {
                configValue = choiceStore.getPlayerCacheHelper().aiBotConfig
            }
        } catch (e: Exception) {
            // A failed cache read or config request is swallowed, so the card still loads with
            // only the "All" label instead of failing the whole flow.
            configValue = null
        }

        configValue?.let { value ->
            try {
                if (!StringUtils.isNullOrEmpty(value)) {
                    aiBotConfigList = GsonUtil.getGson().fromJson<ArrayList<BotLabelInfo>?>(value, object : TypeToken<ArrayList<BotLabelInfo>>() {}.type) ?: ArrayList()
                }
            } catch (e: Exception) {
                // Malformed config JSON is only logged, and the label list stays empty.
                Logger2.e(e)
            }
        }
        // A null or -1 tagId never matches a label, so "All" ends up selected.
        var select = aiBotConfigList.firstOrNull { botLabel ->
            tagId?.let {
                it != -1 && botLabel.tagId == it
            } ?: false
        }
        if (select != null) {
            select.selected = true
            // "All" always sits first with tagId -1, and it is selected only when no config label
            // matched.
            aiBotConfigList.add(0, BotLabelInfo(-1, ResourceStrings.getStringRes(ResourceIds.labelAll), null, false))
        } else {
            aiBotConfigList.add(0, BotLabelInfo(-1, ResourceStrings.getStringRes(ResourceIds.labelAll), null, true))
        }
        val aibotTitle = AiBotTitle(CollectionUtils.copyOf(aiBotConfigList), gender)
        val aibotTagIds = HashMap<String?, String?>()
        aibotTagIds.put("pageNum", pageNum.toString())
        aibotTagIds.put("pageSize", pageSize.toString())
        // A null or 0 gender and a null or -1 tagId are left out of the query, which then lists
        // bots without that filter.
        if (gender != null && gender != 0) {
            aibotTagIds.put("gender", gender.toString())
        }
        if (tagId != null && tagId != -1) {
            aibotTagIds.put("tagId", tagId.toString())
        }

        // Unlike the config lookup, errors from the list request are not caught here.
        val result = DataSource.getDataResultForApi { gameApi.simpleAibotList(aibotTagIds) }
        val aibotListResult = result.getDataOrThrow()
        var dataList = aibotListResult?.dataList
        // A missing list becomes empty, so the card always holds a non-null list.
        if (dataList == null) {
            dataList = CollectionUtils.emptyList()
        }
        choiceCardInfo.aiBotList = AiBotApiResult(aibotTitle, dataList)
        choiceCardListApiResult.dataList = CollectionUtils.asList<ChoiceCardInfo?>(choiceCardInfo)
        emit(Resource2.Success(choiceCardListApiResult))
    }

    suspend fun getChoiceCardList(): Flow<Resource2<ChoiceCardListApiResult>> = flow {
        val choiceCardList = DataSource.getDataResultForApi { gameApi.getChoiceCards() }
        val choiceCardListApiResultInner = choiceCardList.getDataOrThrow()
        var mutableList = choiceCardListApiResultInner?.dataList
        if (mutableList == null) {
            mutableList = CollectionUtils.emptyList()
        }
        // The copy gives the in-place calls a list they can change.
        val mutableList1 = ArrayList(mutableList)
        // These calls change the list in place
        addCottageRoomList(mutableList1)
        addTrendingInsertList(mutableList1)
        filterHiddenEntries(mutableList1)
        // The processed list is written back onto the response data, and that same result is
        // emitted.
        choiceCardList.getDataOrThrow()?.dataList = mutableList1
        emit(choiceCardList)
    }
}
