/*
 * Room access to metasimpleuser rows by id: a nullable lookup, insert and update that both replace
 * on conflict, and a count for existence checks.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talrotix.gpark.data.model.im.MetaSimpleUserEntity

@Dao
interface MetaSimpleUserDao {
    @Query("SELECT * FROM metasimpleuser where id = :id")
    suspend fun getById(id: String): MetaSimpleUserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(meta: MetaSimpleUserEntity)

    /**
     * Update changes only rows whose primary key matches. The strategy governs constraint clashes
     * during that update.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(meta: MetaSimpleUserEntity)

    @Query("SELECT count(*) FROM metasimpleuser where id = :id")
    suspend fun count(id: String): Int
}
