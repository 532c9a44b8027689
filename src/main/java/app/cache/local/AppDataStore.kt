/*
 * Holds the app's local key-value storage: seven MMKV files opened as soon as an AppDataStore is
 * built, plus typed store helpers that are each created on first request and then reused. Each
 * helper is built inside a lazy block and given one or two of those files, so many helpers share
 * one file and its key space. Some helpers also receive the shared UserStorage or DayOnceChecker
 * instance, or the AppDataStore itself. Callers reach helpers through get functions or, for most
 * of them, through same-named properties.
 */
package app.cache.local

import com.tencent.mmkv.MMKV

/**
 * The files are opened in field initializers, so MMKV has to be initialized before this class is
 * constructed.
 */
class AppDataStore {

    /**
     * All seven files use the same mode argument. The string ids name the files, so changing one
     * points the store at a different file.
     */
    val commonIdStore: MMKV = MMKV.mmkvWithID("id_common", 2)
    val metaAppIdStore: MMKV = MMKV.mmkvWithID("id_meta_app", 2)
    val analyticsStore: MMKV = MMKV.mmkvWithID("analytics", 2)
    val analyticsGameIdStore: MMKV = MMKV.mmkvWithID("id_analytics_game", 2)
    val developerIdStore: MMKV = MMKV.mmkvWithID("id_developer", 2)
    val metaGameIdStore: MMKV = MMKV.mmkvWithID("id_meta_game", 2)
    val webDataIdStore: MMKV = MMKV.mmkvWithID("id_web_data", 2)

    /**
     * Kotlin's default lazy locks on first access, so each helper is built once even if several
     * threads ask together, and later calls return that instance.
     */
    private val commonIdHelperLazy = lazy { DayOnceChecker(commonIdStore) }
    /**
     * Building UserStateStore first builds DayOnceChecker through getCommonIdHelper. It therefore
     * shares the single DayOnceChecker that callers and DailyTaskStore also get.
     */
    private val metaAppHelperLazy = lazy { UserStateStore(metaAppIdStore, getCommonIdHelper()) }
    /**
     * This one UserStorage instance is also handed to TrendingGameStore, RaiseChildStore,
     * FriendListStore, DrabeRoStore2, DrabeRoStore and VideoPublishStore, so they all share its
     * state.
     */
    private val idStoreGroupLazy = lazy { UserStorage(commonIdStore, metaAppIdStore) }
    private val commonKeyStoreLazy = lazy { DeviceInfoStore(commonIdStore) }
    /**
     * Passing this gives PreDownloadStore, and QuitStoreHolder below, the whole AppDataStore, so
     * they can reach other helpers through its getters.
     */
    private val metaAppStoreHolderLazy = lazy { PreDownloadStore(metaAppIdStore, this) }
    private val gameListStoreLazy = lazy { KvStore(metaAppIdStore) }
    private val drabeRoHelperLazy = lazy { TrendingGameStore(metaAppIdStore, getIdStoreGroup()) }
    /**
     * GameRecordStore is the only helper given the two analytics files. DevSettingsStore alone
     * gets the developer file, and StringStore alone gets the web-data file.
     */
    private val analyticsHelperLazy = lazy { GameRecordStore(analyticsStore, analyticsGameIdStore) }
    private val delayedExitHelperLazy = lazy { DevSettingsStore(developerIdStore) }
    private val quitStoreHolderLazy = lazy { QuitStoreHolder(metaGameIdStore, this) }
    private val idTokenHelperLazy = lazy { RaiseChildStore(commonIdStore, getIdStoreGroup()) }
    private val webDataHelperLazy = lazy { StringStore(webDataIdStore) }
    private val reviewStateCacheLazy = lazy { FriendListStore(metaAppIdStore, getIdStoreGroup()) }
    private val cacheHelperLazy = lazy { CacheHelper(metaAppIdStore) }
    private val userHelperLazy = lazy { RelationRepository(metaAppIdStore) }
    private val playerCacheLazy = lazy { TTaiConfigStore(metaAppIdStore) }
    private val reviewStoreLazy = lazy { DrabeRoStore2(metaAppIdStore, getIdStoreGroup()) }
    private val metaHelperLazy = lazy { GameLocalStore(metaAppIdStore) }
    private val gameCacheHelperLazy = lazy { RecordAudioStore(metaAppIdStore) }
    private val gameQuitStoreLazy = lazy { GameQuitStore(metaAppIdStore) }
    private val analyticsIdHelperLazy = lazy { AnalyticsIdHelper(commonIdStore) }
    private val metaGameHelperLazy = lazy { ReviewReportCache(metaGameIdStore) }
    private val reviewRepoHelperLazy = lazy { CommunityRuleStore(metaAppIdStore) }
    private val reviewStoreHolderLazy = lazy { DrabeRoStore(commonIdStore, getIdStoreGroup()) }
    private val keyStoreHelperLazy = lazy { VideoPublishStore(commonIdStore, getIdStoreGroup()) }
    private val webCacheHelperLazy = lazy { SearchHistoryStore(commonIdStore) }
    private val gameCacheHolderLazy = lazy { DailyTaskStore(metaAppIdStore, getCommonIdHelper()) }

    /**
     * Getter names do not track the returned type, so choose by type. getReviewStore gives
     * DrabeRoStore and getDrabeRoStore gives DrabeRoStore2. getPlayerCache gives
     * CommunityRuleStore and getPlayerCacheHelper gives TTaiConfigStore.
     */
    fun getIdStoreGroup(): UserStorage = idStoreGroupLazy.value

    fun getAnalyticsHelper(): GameRecordStore = analyticsHelperLazy.value

    /**
     * Internal, so UserStateStore is reachable only inside this module.
     */
    internal fun getMetaAppHelper(): UserStateStore = metaAppHelperLazy.value

    fun getReviewStore(): DrabeRoStore = reviewStoreHolderLazy.value

    fun getGameListStore(): KvStore = gameListStoreLazy.value

    fun getPlayerCache(): CommunityRuleStore = reviewRepoHelperLazy.value

    fun getGameCache(): DailyTaskStore = gameCacheHolderLazy.value

    fun getDelayedExitHelper(): DevSettingsStore = delayedExitHelperLazy.value

    fun getCommonKeyStore(): DeviceInfoStore = commonKeyStoreLazy.value

    fun getMetaAppStoreHolder(): PreDownloadStore = metaAppStoreHolderLazy.value

    fun getReviewedGameStore(): FriendListStore = reviewStateCacheLazy.value

    fun getDrabeRoHelper(): TrendingGameStore = drabeRoHelperLazy.value

    fun getGameQuitStore(): GameQuitStore = gameQuitStoreLazy.value

    fun getDrabeRoStore(): DrabeRoStore2 = reviewStoreLazy.value

    fun getCacheHelper(): CacheHelper = cacheHelperLazy.value

    fun getAnalyticsIdHelper(): AnalyticsIdHelper = analyticsIdHelperLazy.value

    fun getUserHelper(): RelationRepository = userHelperLazy.value

    fun getQuitStoreHolder(): QuitStoreHolder = quitStoreHolderLazy.value

    fun getMetaGameHelper(): ReviewReportCache = metaGameHelperLazy.value

    fun getGameCacheHelper(): RecordAudioStore = gameCacheHelperLazy.value

    fun getWebCacheHelper(): SearchHistoryStore = webCacheHelperLazy.value

    fun getPlayerCacheHelper(): TTaiConfigStore = playerCacheLazy.value

    fun getCommonIdHelper(): DayOnceChecker = commonIdHelperLazy.value

    fun getMetaHelper(): GameLocalStore = metaHelperLazy.value

    fun getIdTokenHelper(): RaiseChildStore = idTokenHelperLazy.value

    fun getKeyStoreHelper(): VideoPublishStore = keyStoreHelperLazy.value

    fun getWebDataHelper(): StringStore = webDataHelperLazy.value

    // The same stores as properties, the form most callers read them in (store.idStoreGroup).
    @get:JvmName("idStoreGroup") val idStoreGroup: UserStorage get() = getIdStoreGroup()
    /**
     * Without JvmName, each property getter would compile to the same JVM name as its get function
     * and clash, so the getter takes the bare property name.
     */
    @get:JvmName("analyticsHelper") val analyticsHelper: GameRecordStore get() = getAnalyticsHelper()
    internal @get:JvmName("metaAppHelper") val metaAppHelper: UserStateStore get() = getMetaAppHelper()
    @get:JvmName("gameListStore") val gameListStore: KvStore get() = getGameListStore()
    @get:JvmName("playerCache") val playerCache: CommunityRuleStore get() = getPlayerCache()
    @get:JvmName("delayedExitHelper") val delayedExitHelper: DevSettingsStore get() = getDelayedExitHelper()
    @get:JvmName("metaAppStoreHolder") val metaAppStoreHolder: PreDownloadStore get() = getMetaAppStoreHolder()
    @get:JvmName("reviewedGameStore") val reviewedGameStore: FriendListStore get() = getReviewedGameStore()
    @get:JvmName("drabeRoHelper") val drabeRoHelper: TrendingGameStore get() = getDrabeRoHelper()
    @get:JvmName("cacheHelper") val cacheHelper: CacheHelper get() = getCacheHelper()
    @get:JvmName("userHelper") val userHelper: RelationRepository get() = getUserHelper()
    @get:JvmName("quitStoreHolder") val quitStoreHolder: QuitStoreHolder get() = getQuitStoreHolder()
    @get:JvmName("metaGameHelper") val metaGameHelper: ReviewReportCache get() = getMetaGameHelper()
    @get:JvmName("gameCacheHelper") val gameCacheHelper: RecordAudioStore get() = getGameCacheHelper()
    @get:JvmName("webCacheHelper") val webCacheHelper: SearchHistoryStore get() = getWebCacheHelper()
    @get:JvmName("playerCacheHelper") val playerCacheHelper: TTaiConfigStore get() = getPlayerCacheHelper()
    /**
     * Ten helpers, among them GameQuitStore, DayOnceChecker and DeviceInfoStore, have no property
     * and are reached only through their get function.
     */
    @get:JvmName("metaHelper") val metaHelper: GameLocalStore get() = getMetaHelper()
}
