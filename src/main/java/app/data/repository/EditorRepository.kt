/*
 * Wraps the editor's remote API calls and local caches into results the rest of the app consumes,
 * either as a one-shot Resource, a cold Flow that emits one Resource when collected, or a deferred
 * suspend function that performs the request only when invoked. Cloud project pages are pulled in
 * sequence and merged into the local draft list, which checkMaxCloud then counts against a project
 * limit it fetches once per repository instance. Some calls also record template or game ids into
 * the editor cache helper or cache the game config in key-value storage, so later reads can
 * succeed offline.
 */
package app.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import mgs.interactor.AccountStore
import app.api.ConfigApi
import app.cache.local.AppDataStore as ServiceProvider
import app.data.local.PreferenceStore
import app.editor.notice.NoticePagingSource
import app.notice.DispatcherProvider
import app.result.DataSource
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.result.map
import app.data.repository.suspendApi
import app.data.repository.suspendApiNotNull
import app.api2.ApiService
import app.ugc.local.EditorLocalHelper
import app.util2.GsonUtil
import app.data.base.ApiErrorException
import app.errors.ApiException
import app.data.base.ApiNullDataException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.google.gson.reflect.TypeToken
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleRequest
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.data.model.editor.EditorLocalStatusInfo
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.FormworkList
import com.talrotix.gpark.data.model.editor.LikeRoleStyleRequest
import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse
import com.talrotix.gpark.data.model.editor.MyCreationsV3Request
import com.talrotix.gpark.data.model.editor.NoticeWrapper
import com.talrotix.gpark.data.model.editor.PinPgcRequest
import com.talrotix.gpark.data.model.editor.PinUgcRequest
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse
import com.talrotix.gpark.data.model.editor.TSTypeInfo
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.editor.cloud.ProjectLimit
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import com.talrotix.gpark.data.model.editor.cloud.UgcCloudProject
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds two pieces of mutable state, lastFetchTime and maxCloudCount, which checkMaxCloud reads
 * and writes together; the remaining methods only delegate to the injected API and stores.
 */
class EditorRepository(
    private val configStore: ConfigApi,
    private val api: ApiService,
    private val editorCache: ServiceProvider,
    private val keyValueStore: PreferenceStore,
    private val noticeMapper: DispatcherProvider
) {
    private suspend fun pinCreationCoroutine(
        type: Int,
        repo: EditorRepository,
        name: String,
        flag: Boolean
    ) = if (type == 1) {
        repo.api.topOnReleased(PinUgcRequest(name, flag))
    } else {
        repo.api.pinDeveloperGame(PinPgcRequest(name, flag))
    }

    private suspend fun suspendApiNotNullCoroutine(data: Boolean?): Boolean {
        if (data != null) return data
        val e = ApiNullDataException(Boolean::class)
        Logger2.Main.tag("--http--").e(e, "suspendApiNotNull dataClass:${Boolean::class.javaObjectType}")
        throw e
    }

    private suspend fun mapCoroutine(
        mapper: suspend (ApiResult<Boolean>) -> Boolean,
        source: suspend () -> ApiResult<Boolean>
    ): Boolean = mapper.invoke(source.invoke())

    private suspend fun suspendApiCoroutine(
        block: suspend () -> ApiResult<DeleteRoleStyleResponse?>,
        code: Int
    ): DeleteRoleStyleResponse? {
        val r = runCatching { block() }.getOrElse { e ->
            if (e is CancellationException) throw e
            val e2 = ApiException(e)
            Logger2.Main.tag("--http--").e(e, "suspendApi dataClass:${DeleteRoleStyleResponse::class.java}")
            throw e2
        }
        if (r.code != code) {
            val e = ApiErrorException(r.code, r.message, DeleteRoleStyleResponse::class)
            Logger2.Main.tag("--http--").e(e, "checkApiResult dataClass:${DeleteRoleStyleResponse::class.java}")
            throw e
        }
        return r.data
    }

    /**
     * Stays 0 until checkMaxCloud has attempted the limit request once; any nonzero value makes
     * later checks skip the network.
     */
    var lastFetchTime: Long = 0L

    /**
     * Holds the project limit from the server after a mapped result, otherwise keeps its starting
     * value of 30.
     */
    private var maxCloudCount: Long = 30

    /**
     * Counts local drafts plus cloud-only projects and reports true when that total has reached
     * the limit, e.g. limit 30 with 12 local drafts and 20 unmatched cloud projects gives 32
     * entries and returns true.
     */
    suspend fun checkMaxCloud(): Resource<Boolean> {
        val localList = EditorLocalHelper.getLocalGamesFiltered().map { ugcGame ->
            EditorCreationShowInfo(ugcGame)
        }.toMutableList()
        // Cloud projects matching a local draft are attached to it rather than added, so each
        // project is counted once.
        mergeCloudList(localList)
        // Once the limit has been fetched, the stored value is reused
        if (lastFetchTime != 0L) {
            return Resource.Success(maxCloudCount <= localList.size, true)
        }
        val result = DataSource.handleCallNotNull { api.getProjectLimit() }.map {
            maxCloudCount = it.maxCloudProject.toLong()
            it.maxCloudProject <= localList.size
        }
        // Stamped after the first attempt, so every later call takes the cached branch above.
        lastFetchTime = System.currentTimeMillis()
        return result
    }

    /**
     * Mutates the given list in place: each cloud project is matched by comparing its projectId
     * with a draft's fileId, attached when found and appended as a new entry otherwise.
     */
    suspend fun mergeCloudList(list: MutableList<EditorCreationShowInfo>) {
        val cloudList = fetchAllCloudGames()
        for (project in cloudList) {
            val info = list.firstOrNull {
                it.draftInfo?.jsonConfig?.fileId == project.projectId
            }
            if (info == null) {
                list.add(EditorCreationShowInfo(cloudProject = project))
            } else {
                info.cloudProject = project
            }
        }
        // Sorting runs after all merges, so the newest by updateTime comes first across both local
        // and cloud entries.
        list.sortByDescending { it.updateTime }
    }

    fun chooseDefaultRole(code: String): Flow<Resource<Boolean>> {
        return flow {
            emit(DataSource.handleCallNotNull { api.chooseDefaultRole(mapOf("code" to code)) })
        }
    }

    fun deleteEditorPublished(ugid: String): Flow<Resource<Boolean>> {
        return flow {
            val data = hashMapOf("ugid" to ugid)
            emit(DataSource.handleCallNotNull { api.deleteEditorPublished(data) })
        }
    }

    /**
     * Returns a function instead of a Flow; the delete request is sent only when the caller
     * invokes it.
     */
    fun deleteEditorPublishedV2(ugid: String): suspend () -> Boolean {
        return suspendApiNotNull {
            api.deleteEditorPublished(hashMapOf("ugid" to ugid))
        }
    }

    suspend fun getUgcGameInfo(ugid: String): Flow<Resource<UgcGameInfo>> {
        return flow {
            emit(DataSource.handleCallNotNull { api.getEditorPublished(ugid) })
        }
    }

    suspend fun getUgcInfoByIdLIst(ugIds: List<String>): Resource<UgcGameInfo> {
        val param = hashMapOf("ugids" to ugIds)
        return DataSource.handleCallNotNull {
            api.getUgcInfoByIds(param)
        }
    }

    suspend fun fetchTemplateInfoByCode(ugCode: String): Flow<Resource<EditorTemplate>> {
        return flow {
            val res = DataSource.handleCallNotNull {
                api.fetchTemplateInfoByCode(ugCode)
            }
            // The template id is recorded as a local game id before the result is emitted, and
            // only when data is present.
            ResourceUtils.getData(res)?.id?.let { id ->
                editorCache.metaHelper.addLocalGameId(id)
            }
            emit(res)
        }
    }

    /**
     * Starts paging with a null cursor, so the first request returns the first page.
     */
    suspend fun fetchAllCloudGames(): List<UgcCloudProject> {
        val list = mutableListOf<UgcCloudProject>()
        getCloudProject(null, list)
        return list
    }

    // Loads pages of 10 until an empty or failed page, using the last project id as the next cursor
    private suspend fun getCloudProject(
        cursorId: Long?,
        list: MutableList<UgcCloudProject>
    ) {
        // The request runs once per page and the method calls itself with the next cursor, so
        // recursion depth equals the number of non-empty pages.
        val response = DataSource.handleCallNotNull { api.getCloudProjects(10L, cursorId) }
        val data = ResourceUtils.getData(response)
        // A failed page ends paging quietly, leaving the projects gathered so far in the list.
        if (ResourceUtils.isSuccess(response) && data?.isNotEmpty() == true) {
            list.addAll(data)
            getCloudProject(data.last().id, list)
        }
    }

    suspend fun getUgcIdByPackageName(pn: String): Flow<Resource<String>> {
        return flow {
            emit(DataSource.handleCallNotNull { api.getUgcIdByPackageName(pn) })
        }
    }

    suspend fun getUgcTemplateList(
        page: Int,
        categoryId: String,
        pageSize: Int?
    ): Flow<Resource<ArrayList<EditorTemplate>>> {
        return flow {
            val res = DataSource.handleCallNotNull {
                api.getUgcTemplateList(page, categoryId, pageSize)
            }
            // Receives null when the call failed; templates without an id are passed as empty
            // strings so the list keeps its size.
            editorCache.metaHelper.addLocalGameIds(ResourceUtils.getData(res)?.map {
                it.id ?: ""
            })
            emit(res)
        }
    }

    fun getUgcBackup(archiveId: String, page: String): suspend () -> List<UgcBackupInfo> {
        return suspendApi {
            api.getUgcBackup(archiveId, page)
        }
    }

    suspend fun deleteAllBackup(archiveId: String): Resource<Boolean> =
        DataSource.handleCallNotNull { api.deleteAllBackup(archiveId) }

    suspend fun getEditorLocalStatus(bizIdList: List<String>): Resource<EditorLocalStatusInfo> =
        DataSource.handleCallNotNull { api.getEditorLocalStatus(hashMapOf("bizIdList" to bizIdList)) }

    /**
     * Paging starts at key 1 with prefetch distance 2 and placeholders on, and the first load uses
     * the same size as every later page.
     */
    fun getNoticeList(pageSize: Int): Flow<PagingData<NoticeWrapper>> {
        return Pager(
            PagingConfig(pageSize, 2, true, pageSize),
            1,
            pagingSourceFactory = { NoticePagingSource(api, pageSize, noticeMapper) }
        ).flow
    }

    suspend fun markAllNoticeAsRead(resType: Int): Resource<Boolean> {
        val params = hashMapOf("resType" to resType)
        return DataSource.handleCallNotNull { api.markAllNoticeAsRead(params) }
    }

    /**
     * The user info is read once when this method is called, not when the Flow is collected, so
     * later account changes do not reach this card.
     */
    fun getPostCard(mgsUid: String): Flow<PostCardResult> {
        val accountInteractor = GlobalContext.get().get<AccountStore>()
        val userInfo: MetaUserInfo? = accountInteractor.userInfo.value
        val originalPostCard = flow {
            emit(DataSource.handleCallNotNull { api.getPostCard(mgsUid) })
        }
        // A failed call still emits a PostCardResult, with null card data.
        return originalPostCard.map {
            PostCardResult(ResourceUtils.getData(it), userInfo)
        }
    }

    suspend fun getNewestEditorNotice(): Flow<Resource<EditorNotice.OuterShowNotice?>> {
        return flow {
            val res = DataSource.handleCallNotNull {
                api.getNoticeList(1, 1, 2)
            }
            // Only the first notice of the returned page is used; it may be null when the page is
            // empty.
            val data = ResourceUtils.getData(res)?.dataList?.firstOrNull()
            emit(
                if (ResourceUtils.isSuccess(res)) {
                    // A success is rebuilt with the mapped notice, so an empty page yields a
                    // success holding whatever the mapper returns for null.
                    Resource.Success(noticeMapper.mapNotices(data, 1))
                } else {
                    // Missing error code and message fall back to -1 and an empty string.
                    Resource.Error(ResourceUtils.getCode(res) ?: -1, ResourceUtils.getMessage(res) ?: "")
                }
            )
        }
    }

    suspend fun getMaxCloud(): Resource<ProjectLimit> {
        return DataSource.handleCallNotNull { api.getProjectLimit() }
    }

    suspend fun getFormworkList(
        page: Int,
        modId: String
    ): Flow<Resource<FormworkList>> {
        return flow {
            emit(DataSource.handleCallNotNull { api.getFormworkList(page, modId) })
        }
    }

    fun getUgcGameInfoFlow(ugid: String, tSTypeId: String): Flow<Resource<UgcGameInfo>> {
        return flow {
            emit(DataSource.handleCallNotNull { api.getPublishedCreation(tSTypeId, ugid) })
        }
    }

    fun getUnreadNoticeCount(resType: Int): Flow<Resource<Int>> {
        return flow {
            emit(DataSource.handleCallNotNull { api.getUnreadNoticeCount(resType) })
        }
    }

    /**
     * Network success with data refreshes the cache; otherwise the cached config, then a fixed
     * config when the toggle allows it, replaces the failed result, both marked with the extra
     * true flag.
     */
    suspend fun getUgcGameConfig(): Flow<Resource<UgcGameConfig>> {
        return flow {
            var res = DataSource.handleCallNotNull {
                api.getUgcGameConfig()
            }
            if (ResourceUtils.isSuccess(res) && ResourceUtils.getData(res) != null) {
                val data = ResourceUtils.getData(res)
                keyValueStore.putCache("cache_key_editor_config_game", data)
            } else {
                val local = loadCachedGameConfig()
                if (local != null) {
                    res = Resource.Success(local, true)
                } else if (PandoraToggle.avatarLoadingStrategy.gameIdFallback) {
                    res = Resource.Success(
                        UgcGameConfig("6KEKRY9qMe1Rf85Oa5wq", null, null, null, null),
                        true
                    )
                }
            }
            emit(res)
        }
    }

    /**
     * Reads the value stored under the same key that getUgcGameConfig writes, so both must use one
     * key string.
     */
    private suspend fun loadCachedGameConfig(): UgcGameConfig? {
        return keyValueStore.getCache(
            "cache_key_editor_config_game",
            object : TypeToken<UgcGameConfig>() {}.type
        )
    }

    fun getMyCreations(param: MyCreationsV3Request): suspend () -> UgcGameInfo {
        return suspendApiNotNull {
            api.getMyCreations(param)
        }
    }

    /**
     * A successful result whose data flags a UGC game registers the type id in the editor cache
     * before the result is returned.
     */
    suspend fun getTsTypeInfo(typeId: String): Resource<TSTypeInfo> {
        val res = DataSource.handleCallNotNull {
            api.getTsTypeInfo(typeId)
        }
        ResourceUtils.getData(res)?.let { data ->
            if (data.isUgcGame) {
                editorCache.metaHelper.addUgcGameId(typeId)
            }
        }
        return res
    }

    fun getRoleStyleList(
        isAndroidV2: Boolean,
        roleId: String,
        skip: Int,
        limit: Int
    ): suspend () -> RoleStyleListResponse = suspendApiNotNull {
        api.getRoleStyleList(isAndroidV2, roleId, skip, limit)
    }

    /**
     * Deferred like the other function-returning calls; the result type is left as Any.
     */
    fun pinCreationToProfile(tSId: String, intent: Int, pin: Boolean): suspend () -> Any =
        suspendApi { api.pinCreation(tSId, intent, pin) }

    fun deleteRoleStyle(roleIds: String): suspend () -> DeleteRoleStyleResponse = suspendApiNotNull {
        api.deleteRoleStyle(DeleteRoleStyleRequest(roleIds))
    }

    fun likeRoleStyle(roleIds: String, isLike: Boolean): suspend () -> LikeRoleStyleResponse =
        suspendApiNotNull { api.likeRoleStyle(LikeRoleStyleRequest(roleIds, isLike)) }

    /**
     * Resolves the role list without a real request: the cached JSON is used when non-empty, else
     * the first value of a remote config Flow.
     */
    fun getRoleListV2(): suspend () -> List<DefaultRoleInfo> {
        return suspendApiNotNull {
            val cached = editorCache.playerCacheHelper.roleConfigCache
            // Falls back to the remote config when nothing is cached locally
            val json: String? = if (cached.isEmpty()) {
                // firstOrNull takes only the first emission, and a null or failed result leaves
                // json null.
                val res = configStore.fetchTTaiConfig(10091).firstOrNull()
                res?.let { ResourceUtils.getData(it) }?.value
            } else {
                cached
            }
            // Null, blank or unparsable JSON all end as a null list; parse errors are logged and
            // not rethrown.
            val list: List<DefaultRoleInfo>? = if (json != null) {
                try {
                    if (!json.isBlank()) {
                        GsonUtil.gson.fromJson<List<DefaultRoleInfo>>(
                            json,
                            object : TypeToken<List<DefaultRoleInfo>>() {}.type
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            } else {
                null
            }
            // Only roles with id 15 or 16 are kept, e.g. a parsed list with ids 1 and 15 returns
            // just role 15.
            val filterRoleList = list?.filter {
                it.id == "15" || it.id == "16"
            }
            // An empty filtered result is replaced by the built-in list holding the same two ids,
            // so callers always get at least one role.
            val returnList = if (filterRoleList.isNullOrEmpty()) {
                defaultRoleList
            } else {
                filterRoleList
            }
            // The list is wrapped with code 200 so the wrapper treats this locally built value as
            // a successful response.
            ApiResult(200, "OK", returnList)
        }
    }

    companion object {
        val defaultRole = DefaultRoleInfo(
            "1",
            "https://user-assets.example/CDN_CHOOSE_ROLE_DEFAULT_WHOLE.png",
            "https://user-assets.example/CDN_CHOOSE_ROLE_DEFAULT_WHOLE.png",
            "https://user-assets.example/CDN_CHOOSE_ROLE_DEFAULT_PORTRAIT.png"
        )

        /**
         * Uses the same ids, 15 and 16, that getRoleListV2 filters for, so the fallback matches
         * the filtered shape.
         */
        val defaultRoleList: List<DefaultRoleInfo> = listOf(
            DefaultRoleInfo(
                "15",
                "https://content-assets.example/online/0oiZ5qEIcMGw1728723959715.png",
                "https://content-assets.example/online/88hwNdTyK6x81728723959715.png",
                "https://content-assets.example/online/NHnX7eb2KquI1728723959715.png"
            ),
            DefaultRoleInfo(
                "16",
                "https://content-assets.example/online/hkFu6Tw0gVjW1728723959715.png",
                "https://content-assets.example/online/R1eRhgtDwi9W1728723959715.png",
                "https://content-assets.example/online/6pEA4ANQUSaZ1728723959715.png"
            )
        )
    }
}
