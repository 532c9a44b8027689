/*
 * Decorates an AIMessageDao by forwarding each call to the wrapped DAO inside try/catch.
 * CancellationException is rethrown so coroutine cancellation still propagates, and any other
 * exception becomes a fallback result.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.AIMessageEntity
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

// Wraps the DAO so database errors are swallowed or logged instead of propagating
class AIMessageDaoDelegate(private val delegate: AIMessageDao) : AIMessageDao {
    /**
     * A failed insert, such as a constraint violation, yields null instead of a rowid and is not
     * logged, so callers must read null as not saved.
     */
    override suspend fun insertMessage(message: AIMessageEntity): Long? {
        return try {
            delegate.insertMessage(message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getHistoryMessageList(
        conversationId: String,
        userId: String,
        start: Int,
        end: Int
    ): List<AIMessageEntity> {
        return try {
            delegate.getHistoryMessageList(conversationId, userId, start, end)
        } catch (e: CancellationException) {
            throw e
        }catch (e:Exception){
            // The failure is logged and returned as an empty list, which looks the same as having
            // no messages in that range.
            Logger2.logError(e)
            emptyList()
        }
    }

    override suspend fun getNewHistoryMessageList(
        conversationId: String,
        userId: String,
        limit: Int
    ): List<AIMessageEntity> {
        return try {
            delegate.getNewHistoryMessageList(conversationId, userId, limit)
        } catch (e: CancellationException) {
            throw e
        }catch (e:Exception){
            Logger2.logError(e)
            emptyList()
        }
    }

    override suspend fun deleteMessageById(id: Long) {
        // Failures here are dropped silently, so the caller cannot tell whether the row was
        // removed.
        try {
            delegate.deleteMessageById(id)
        } catch (e: CancellationException) {
            throw e
        }catch (e:Exception){}
    }

    override suspend fun cleanAllMessage(conversationId: String, userId: String) {
        // Same silent handling: if the delete fails, the conversation's messages remain.
        try {
            delegate.cleanAllMessage(conversationId, userId)
        } catch (e: CancellationException) {
            throw e
        }catch (e:Exception){}
    }
}
