/*
 * Room access to home_page_list: a bulk insert that replaces existing rows, a paged read ordered
 * by id, and a full clear.
 */
package app.data.local

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talrotix.gpark.data.model.entity.HomePageEntity

@Dao
interface HomePageDao {

    /**
     * Rows whose key already exists are replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<HomePageEntity>)

    @Transaction
    @Query("SELECT * FROM home_page_list order by id")
    fun getAll(): PagingSource<Int, HomePageEntity>

    @Query("DELETE FROM home_page_list")
    suspend fun deleteAll()
}
