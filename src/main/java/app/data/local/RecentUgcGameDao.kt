/*
 * Room data access for recent_ugc_game_table: single inserts and updates, lookup and counting by
 * id, and newest-first paging by muid.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity

@Dao
interface RecentUgcGameDao {

    @Insert
    suspend fun insertGame(item: RecentUgcGameEntity)

    @Update
    suspend fun updateGame(item: RecentUgcGameEntity)

    /**
     * Returns null when no row has the id.
     */
    @Query(
        """
        SELECT * 
        FROM recent_ugc_game_table 
        WHERE id=:gameId
        LIMIT 1
    """
    )
    suspend fun findGame(gameId: String): RecentUgcGameEntity?

    @Query(
        """
            SELECT *
            FROM recent_ugc_game_table
            ORDER BY muid DESC
            LIMIT :page,:size
        """
    )
    /**
     * page is the row offset in LIMIT offset,count. With page 20 and size 10, it yields the 21st
     * to 30th rows by descending muid.
     */
    suspend fun pageGames(page: Int, size: Int): List<RecentUgcGameEntity>

    @Query(
        """
            SELECT COUNT(id)
            FROM recent_ugc_game_table
            WHERE id=:gameId
        """
    )
    suspend fun gameIdCount(gameId: String): Int
}
