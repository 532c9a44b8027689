/*
 * Declares the Room queries for share records: an insert that replaces rows and a lookup by id.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talrotix.gpark.data.model.entity.ShareRecordEntity

@Dao
interface ShareRecordDao {
    /**
     * A row with a conflicting key is replaced rather than causing an exception.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ShareRecordEntity): Long

    @Query("SELECT * FROM share_record_table WHERE id = :id")
    suspend fun getById(id: String): ShareRecordEntity?
}
