/*
 * Records download timestamps and played markers for each user in MMKV. Each key is built from a
 * fixed prefix, the given ids and the current user's UUID, which is read from userSession on every
 * call. A value is found only if it is read under the same user that wrote it.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.MmkvPropertyDelegate
import app.storage3.MmkvStringProperty
import com.tencent.mmkv.MMKV

class PreDownloadStore(
    override val mmkv: MMKV,
    private val userSession: AppDataStore,
) : MmkvOwner {

    private var currentPreDownloadGameInfo: String by MmkvPropertyDelegate(null, MmkvStringProperty(mmkv, ""))

    fun setLastDownloadStateTimestamp(kvId: String, extras: String?) {
        // A null extras becomes empty, so kvId "a" with null extras for UUID "u" writes prefix +
        // "a__u", the same key as empty extras.
        mmkv.putLong(
            "$KEY_LAST_DOWNLOAD_STATE_TIMESTAMP_PREFIX${kvId}_${extras.orEmpty()}_${userSession.getIdStoreGroup().uuid}",
            System.currentTimeMillis()
        )
    }

    fun getLastDownloadStateTimestamp(kvId: String, extras: String?): Long {
        return mmkv.getLong(
            "$KEY_LAST_DOWNLOAD_STATE_TIMESTAMP_PREFIX${kvId}_${extras.orEmpty()}_${userSession.getIdStoreGroup().uuid}",
            0L
        )
    }

    /** How many played records the current user has for the game (0 or 1). */
    fun queryCount(gameId: String, pkgName: String): Int =
        if (mmkv.containsKey("$KEY_PLAYED_RECORD_PREFIX${gameId}_${pkgName}_${userSession.getIdStoreGroup().uuid}")) 1 else 0

    fun insertRecord(gameId: String, pkgName: String) {
        // Only the key's presence matters to queryCount; this class never reads the stored time.
        mmkv.putLong("$KEY_PLAYED_RECORD_PREFIX${gameId}_${pkgName}_${userSession.getIdStoreGroup().uuid}", System.currentTimeMillis())
    }

    companion object {
        private const val KEY_PLAYED_RECORD_PREFIX = "key_played_record_prefix_"
        private const val KEY_LAST_DOWNLOAD_STATE_TIMESTAMP_PREFIX =
            "key_last_download_state_timestamp_prefix_"
    }

}
