/*
 * Keeps per-day, per-user flags for a daily sign task and its dialog, plus a one-day record of a
 * shared video's activity and logic ids. The sign flags are keyed by the constant plus the current
 * uuid, and they are reset to false whenever userInfoStore reports that key as first seen today,
 * so callers only read them. The share record is one comma-joined string written by
 * saveShareOcVideo and checked by getShareOcVideoInfo. clearShareOcVideo drops that record and
 * sets a separate success flag, which clearShareOcVideoSuccess removes.
 */
package app.cache.local

import com.tencent.mmkv.MMKV
import app.logging.Logger2
import org.koin.core.context.GlobalContext

class DailyTaskStore(val store: MMKV, private val userInfoStore: DayOnceChecker) {

    /**
     * Resolved from Koin once, at construction, so an AppDataStore must already be registered. Its
     * uuid suffixes the sign keys and must match the uuid in a saved share record.
     */
    private val userInfo = GlobalContext.get().get<AppDataStore>().getIdStoreGroup()

    fun isCylaTiaTaskFinished(): Boolean {
        val isFirst =
            userInfoStore.isFirstTimeToday(buildUserKey(DAILY_SIGN_TASK_IS_FINISHED))
        // The reset comes before the read, so the first query of a new day returns false even if
        // yesterday's flag was true.
        if (isFirst) {
            setCylaTiaTaskFinished(false)
        }
        return store.getBoolean(buildUserKey(DAILY_SIGN_TASK_IS_FINISHED), false)
    }

    fun setCylaTiaTaskFinished(isFinished: Boolean) {
        store.putBoolean(buildUserKey(DAILY_SIGN_TASK_IS_FINISHED), isFinished)
    }

    fun isCylaTiaDialogShown(): Boolean {
        val isFirst =
            userInfoStore.isFirstTimeToday(buildUserKey(DAILY_SIGN_TASK_IS_SHOW_DIALOG))
        if (isFirst) {
            setCylaTiaDialogShown(false)
        }
        return store.getBoolean(buildUserKey(DAILY_SIGN_TASK_IS_SHOW_DIALOG), false)
    }

    fun setCylaTiaDialogShown(isShown: Boolean) {
        store.putBoolean(buildUserKey(DAILY_SIGN_TASK_IS_SHOW_DIALOG), isShown)
    }

    /**
     * This key has no uuid suffix, so one flag serves every user on the device.
     */
    fun isShareOcVideoSucceeded(): Boolean {
        return store.getBoolean(DAILY_TASK_SHARE_OC_VIDEO_SUCCESS, false)
    }

    fun getShareOcVideoInfo(): Pair<String, String>? {
        val shareOcVideoValue = store.getString(DAILY_TASK_SHARE_OC_VIDEO, "")
        // Any exception inside, such as a NumberFormatException from a non-numeric time field, is
        // logged by recoverCatching and becomes null. getOrThrow therefore rethrows only if that
        // logging itself throws.
        return kotlin.runCatching {
            if (shareOcVideoValue.isNullOrEmpty()) {
                Logger2.info("dailyTask: getShareOCVideoInfo: isNullOrEmpty")
                null
            } else {
                // A record reads uuid,time,actId,logicId. An id that contains a comma splits into
                // more than four parts and is rejected.
                val list = shareOcVideoValue.split(",")
                if (list.size != 4) {
                    Logger2.info("dailyTask: getShareOCVideoInfo: size error $shareOcVideoValue")
                    null
                } else {
                    val uuid = list[0]
                    if (uuid != userInfo.uuid) {
                        Logger2.info("dailyTask: getShareOCVideoInfo: uuid error")
                        null
                    } else {
                        val time = list[1].toLong()
                        val currentTime = System.currentTimeMillis()
                        // Compares whole days since the epoch in UTC, not the local date. A time
                        // of 86,399,999 ms falls on day 0 and one of 86,400,000 ms on day 1, so a
                        // record expires at UTC midnight.
                        if ((time / 1000 / 60L / 60 / 24) != (currentTime / 1000 / 60L / 60 / 24)) {
                            Logger2.info("dailyTask: getShareOCVideoInfo: time error, $time, $currentTime")
                            null
                        } else {
                            val actId = list[2]
                            if (actId.isEmpty()) {
                                Logger2.info("dailyTask: getShareOCVideoInfo: actId error")
                                null
                            } else {
                                val logicId = list[3]
                                if (logicId.isEmpty()) {
                                    Logger2.info("dailyTask: getShareOCVideoInfo: logicId error")
                                    null
                                } else {
                                    Pair(actId, logicId)
                                }
                            }
                        }
                    }
                }
            }
        }.recoverCatching {
            Logger2.info("dailyTask: getShareOCVideoInfo: $it")
            null
        }.getOrThrow()
    }

    private fun buildUserKey(key: String): String {
        // For example, key_daily_sign_task_is_finished becomes key_daily_sign_task_is_finished_
        // followed by the uuid.
        return key + "_" + userInfo.uuid
    }

    fun clearShareOcVideo() {
        store.remove(DAILY_TASK_SHARE_OC_VIDEO)
        // Success is marked after the record is dropped, so isShareOcVideoSucceeded stays true
        // until clearShareOcVideoSuccess runs.
        store.encode(DAILY_TASK_SHARE_OC_VIDEO_SUCCESS, true)
    }

    fun clearShareOcVideoSuccess() {
        store.remove(DAILY_TASK_SHARE_OC_VIDEO_SUCCESS)
    }

    fun saveShareOcVideo(actId: String, logicId: String) {
        val uuid = userInfo.uuid
        // getShareOcVideoInfo compares this wall-clock time against the current UTC day.
        val time = System.currentTimeMillis()
        store.encode(DAILY_TASK_SHARE_OC_VIDEO, "$uuid,$time,$actId,$logicId")
    }

    companion object {
        const val DAILY_SIGN_TASK_IS_FINISHED = "key_daily_sign_task_is_finished"
        const val DAILY_SIGN_TASK_IS_SHOW_DIALOG = "key_daily_sign_task_is_show_dialog"
        const val DAILY_TASK_SHARE_OC_VIDEO = "daily_task_share_oc_video"
        const val DAILY_TASK_SHARE_OC_VIDEO_SUCCESS = "daily_task_share_oc_video_success"
    }
}
