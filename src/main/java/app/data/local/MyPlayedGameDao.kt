/*
 * Declares suspend operations for played games: insert, update whole rows or single fields, delete
 * by item, count by id, and read pages.
 */
package app.data.local

import androidx.paging.PagingSource
import com.talrotix.gpark.data.model.entity.MyPlayedGameEntity
import com.talrotix.gpark.data.model.entity.UpdateLastPlayTime
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameDownloadPercent
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameGameInfo

interface MyPlayedGameDao {

    suspend fun insert(entity: MyPlayedGameEntity)

    /**
     * Deletes by id: takes MyPlayedGameItem, not the entity type that insert accepts.
     */
    suspend fun deleteAll(gameList: List<MyPlayedGameItem>)

    suspend fun delete(game: MyPlayedGameItem)

    suspend fun updateLastPlayTime(entity: UpdateLastPlayTime)

    suspend fun updateDownloadPercent(entity: UpdateMyPlayedGameDownloadPercent)

    /**
     * This is not suspend. It returns a PagingSource for paged loading, whereas getPlayedGames
     * fetches one from/size window as a list.
     */
    fun getPagingSource(from: Int, size: Int): PagingSource<Int, MyPlayedGameEntity>

    suspend fun getPlayedGames(from: Int, size: Int): List<MyPlayedGameEntity>

    /**
     * A nonzero result means a row with this id is stored.
     */
    suspend fun countById(id: String): Int

    suspend fun update(entity: MyPlayedGameEntity)

    suspend fun updateGameInfo(info: UpdateMyPlayedGameGameInfo)
}
