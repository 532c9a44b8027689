package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talrotix.gpark.data.model.entity.GameDetailEntity

@Dao
interface GameDetailDao {

    @Query("SELECT COUNT(id) FROM game_detail WHERE id = :id")
    suspend fun idCount(id: String): Int

    @Query("SELECT * FROM game_detail WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): GameDetailEntity?

    @Update
    suspend fun updateInfo(info: GameDetailEntity)

    /**
     * A row with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInfo(info: GameDetailEntity)
}
