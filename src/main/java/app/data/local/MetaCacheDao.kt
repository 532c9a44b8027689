/*
 * Room access to the cache table keyed by id, with replace-on-conflict inserts and an insert path
 * that stamps the time first.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talrotix.gpark.data.model.entity.CacheEntity

@Dao
interface MetaCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cacheEntity: CacheEntity)

    @Transaction
    @Query("SELECT * FROM cache where id = :id")
    suspend fun getCache(id: String): CacheEntity?

    suspend fun insertWithTime(cacheEntity: CacheEntity) {
        // Overwrites any time set by the caller with the current epoch milliseconds.
        cacheEntity.modifyTime = System.currentTimeMillis()
        insert(cacheEntity)
    }
}
