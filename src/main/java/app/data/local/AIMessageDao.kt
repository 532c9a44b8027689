/*
 * Room data access for ai_message rows. Reads return them newest first for one conversation and
 * user, either as a page or as the latest N, and deletes remove one row by id or a whole
 * conversation.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talrotix.gpark.data.model.entity.AIMessageEntity

@Dao
interface AIMessageDao {

    /**
     * No conflict strategy is set, so Room aborts and throws on a duplicate key.
     */
    @Insert
    suspend fun insertMessage(message: AIMessageEntity): Long?

    @Query(
        """
            SELECT * FROM ai_message 
            WHERE conversationId = :conversationId AND userId = :userId
            ORDER BY timestamp DESC
            LIMIT :start, :end
        """
    )
    /**
     * SQLite reads LIMIT :start, :end as offset then count. For example, start=20, end=10 skips
     * the 20 newest messages and returns the next 10, still newest first.
     */
    suspend fun getHistoryMessageList(
        conversationId: String,
        userId: String,
        start: Int,
        end: Int,
    ): List<AIMessageEntity>

    @Query(
        """
            SELECT * FROM ai_message 
            WHERE conversationId = :conversationId AND userId = :userId
            ORDER BY timestamp DESC
            LIMIT :limit
        """
    )
    /**
     * Acts like the paged query with offset 0; limit=0 yields an empty list.
     */
    suspend fun getNewHistoryMessageList(
        conversationId: String,
        userId: String,
        limit: Int,
    ): List<AIMessageEntity>


    @Query(
        """
            DELETE FROM ai_message 
            WHERE id= :id
        """
    )
    suspend fun deleteMessageById(id: Long)


    @Query(
        """
            DELETE FROM ai_message 
            WHERE conversationId = :conversationId AND userId = :userId
        """
    )
    /**
     * Removes every message of that conversation for this userId only.
     */
    suspend fun cleanAllMessage(conversationId: String, userId: String)
}
