/*
 * Wraps another AIConversationDao and forwards each call to it, swallowing any exception except
 * cancellation. Failed inserts and lookups return null, and failed deletes and updates simply
 * return.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.AIConversationEntity
import kotlin.coroutines.cancellation.CancellationException

class AIConversationDaoDelegate(
    private val delegate: AIConversationDao,
) : AIConversationDao {

    override suspend fun deleteConversationByUUid(currentUserId: String, uuid: String) {
        return try {
            delegate.deleteConversationByUUid(currentUserId, uuid)
        } catch (e: CancellationException) {
            // This catch must stay ahead of the general Exception catch. Otherwise a cancelled
            // coroutine would be swallowed like a failed query instead of stopping the caller.
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Null here means the insert threw, but callers cannot tell it apart from a null returned by
     * the delegate.
     */
    override suspend fun insertConversation(conversation: AIConversationEntity): Long? {
        return try {
            delegate.insertConversation(conversation)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getConversationByUUId(currentUserId: String, uuid: String): AIConversationEntity? {
        return try {
            delegate.getConversationByUUId(currentUserId, uuid)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun updateConversation(conversation: AIConversationEntity) {
        return try {
            delegate.updateConversation(conversation)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
