/*
 * Room data access for the ai_conversation table. Lookups and deletes filter on both
 * conversationId and userId, while insert and update go by the entity's own key.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talrotix.gpark.data.model.entity.AIConversationEntity

@Dao
interface AIConversationDao {

    /**
     * With REPLACE, inserting a row whose key already exists deletes the old row and writes the
     * new one; the returned Long is the written row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertConversation(conversation: AIConversationEntity): Long

    @Query("""
            SELECT * FROM ai_conversation 
            WHERE conversationId = :conversationId AND userId = :userId
        """)
    /**
     * Returns null when no row matches both ids.
     */
    suspend fun getConversation(conversationId: String, userId: String): AIConversationEntity?

    @Update
    suspend fun updateConversation(conversation: AIConversationEntity)

    @Query("""
            DELETE FROM ai_conversation
            WHERE conversationId = :conversationId AND userId = :userId
        """)
    suspend fun deleteConversation(conversationId: String, userId: String)
}
