package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import app.data.api.GameApi
import app.data.local.PlayedGameSource
import app.data.local.RecentGameSource
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * 遊戲數據倉庫
 * 匯總本地與遠端遊戲數據來源
 */
class GameRepository(
    private val playedGameSource: PlayedGameSource,
    private val trendingSource: RecentGameSource,
    private val preferences: GamePreferences,
    private val remoteApi: GameApi
) {
    
    /**
     * 獲取最近玩過的遊戲列表
     */
    suspend fun fetchPlayedGame(): Flow<PagingData<MyPlayedGame>> {
        // This catch sits before map, so it only covers errors from the source flow. A failure
        // there shows an empty list instead of ending the stream.
        return playedGameSource.playedGamePagingFlow.catch { error ->
            error.printStackTrace()
            emit(PagingData.empty())
        }.map { pagingData ->
            pagingData.map { entity ->
                preferences.toMyPlayedGame(entity)
            }
        }
    }
    
    /**
     * 插入 UGC 遊戲的播放記錄
     */
    suspend fun insertUgcPlayedGame(entity: RecentUgcGameEntity, isFromMain: Boolean = true) {
        this.performBackgroundTask {
            if (!playedGameSource.exists(entity.id)) {
                playedGameSource.insert(entity.toPlayedEntity())
            } else {
                playedGameSource.update(entity.toPlayedEntity())
            }

            // When the call comes from main, the stored trending record is always fully
            // overwritten, even if one exists. Otherwise an existing record keeps its stored
            // fields and only gets the new visit time.
            if (!trendingSource.exists(entity.id) || isFromMain) {
                trendingSource.updateGame(entity)
            } else {
                // 已有記錄時只刷新遊玩時間
                trendingSource.findGame(entity.id)?.also {
                    it.visitTime = entity.visitTime
                    trendingSource.insertGame(it)
                }
            }
        }
    }
    
    /**
     * 插入 UGC 遊戲詳情元數據
     */
    suspend fun insertUgcPlayedGame(gameId: String, forceRefresh: Boolean) {
        this.performBackgroundTask {
            val existing = trendingSource.findGame(gameId)
            // A stored record is fetched again when it is missing, when a refresh is forced, or
            // when it fails verifyIntegrity.
            val needsRefresh = existing == null || forceRefresh || !existing.verifyIntegrity()
            
            if (needsRefresh) {
                val detail = fetchUgcDetail(gameId)()
                trendingSource.updateGame(detail.toMetaRecentUgcGameEntity())
            }
        }
    }
    
    /**
     * 獲取 PGC 最近遊玩列表
     */
    suspend fun fetchRecentPlayedPgcCardList(
        page: Int = 1, 
        perPage: Int = 20, 
        specialTass: String = ""
    ): Flow<PostCardResult> {
        return flow {
            val raw = remoteApi.getMyRecentGames(page, perPage, specialTass)
            emit(raw.toResultOr())
        }.map { recentList: RecentPlayList? ->
            val items = recentList?.dataList?.map {
                preferences.toPostCardItem(it)
            } ?: emptyList()
            
            // A null result gives total 0 and end true, so paging stops instead of asking for
            // more.
            PostCardResult(
                total = recentList?.total ?: 0L,
                end = recentList?.end ?: true,
                items = items
            )
        }
    }
}
