/*
 * Wraps another MetaSimpleUserDao and forwards each call to it, catching exceptions so callers
 * never see a storage failure. On failure, writes do nothing, the count reads as 0 and lookups
 * read as null. Each error is logged.
 */
package app.data.local

import com.talrotix.gpark.data.model.im.MetaSimpleUserEntity
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

// Forwards to the wrapped DAO, logging failures instead of propagating them
class MetaSimpleUserDaoDelegate(val delegate: MetaSimpleUserDao) : MetaSimpleUserDao {

    override suspend fun insertInfo(entity: MetaSimpleUserEntity) {
        try {
            delegate.insertInfo(entity)
        } catch (e: CancellationException) {
            // This is rethrown before the general catch so coroutine cancellation still
            // propagates. Catching it as Exception would keep a cancelled coroutine running.
            throw e
        } catch (e: Exception) {
            Logger2.logError(e, "insertInfo error")
        }
    }

    override suspend fun updateInfo(entity: MetaSimpleUserEntity) {
        try {
            delegate.updateInfo(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.logError(e, "updateInfo error")
        }
    }

    override suspend fun idCount(id: String): Int {
        return try {
            delegate.idCount(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.logError(e, "idCount error")
            // A failure reads as zero matches, the same as an absent id.
            0
        }
    }

    override suspend fun getUserInfo(id: String): MetaSimpleUserEntity? {
        return try {
            delegate.getUserInfo(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.logError(e, "getUserInfo error")
            null
        }
    }
}
