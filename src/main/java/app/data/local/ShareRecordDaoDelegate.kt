/*
 * Wraps ShareRecordDao so each failure is logged and turned into a fallback, -1 for insert and
 * null for getById. Calls not overridden forward to the wrapped dao.
 */
package app.data.local

import com.talrotix.gpark.data.model.entity.ShareRecordEntity
import app.logging.Logger2

/**
 * Wraps [ShareRecordDao], logging failures and returning a fallback value instead of throwing.
 */
class ShareRecordDaoDelegate(private val dao: ShareRecordDao) : ShareRecordDao by dao {

    override suspend fun insert(entity: ShareRecordEntity): Long {
        return try {
            dao.insert(entity)
        } catch (e: Throwable) {
            Logger2.e(e, "ShareRecordDaoDelegate: insert error")
            -1L
        }
    }

    override suspend fun getById(id: String): ShareRecordEntity? {
        return try {
            dao.getById(id)
        } catch (e: Throwable) {
            // A null here means either no record with that id or a failed query.
            Logger2.e(e, "ShareRecordDaoDelegate: getById error")
            null
        }
    }
}
