/*
 * Keeps per-user app state in an MMKV instance through the app.storage3 delegates, so reading or
 * assigning a property reads or writes its stored value. Keys and defaults are given to each
 * delegate where shown. The daily ad counter is written by hand instead: its getter asks the
 * DayOnceChecker about its key and zeroes the stored value before reading when a new day is
 * reported.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.boolean
import app.storage3.int
import app.storage3.long
import app.storage3.string
import com.talrotix.gpark.BuildConfig
import com.tencent.mmkv.MMKV

class UserStateStore(
    override val mmkv: MMKV,
    private val store: DayOnceChecker,
) : MmkvOwner {

    var isNeedShowGuide by boolean(default = BuildConfig.NEED_SHOW_GUIDE)
    var needShowNotificationPermission by boolean(default = true)
    var appUseDays by int("key_days_launch_sum")
    var appOpenTimes by long()
    var isNewDay by boolean("key_is_new_day")
    var logInDays by int("key_last_launch_day_of_year")
    var lastTab by int("KEY_LAST_TAB_STAY")
    var hostStatus by int(default = 0)
    var isInformationCollectDialogShown: Boolean by boolean(default = false)
    var superGameId: Long by long(default = -1L)
    var dispatchClickTime: Long by long(default = 0L)
    var lastHomeItemId: String by string()
    var shareRelayDataProcessTime by long(default = -1L)
    var lastShareTime by long(default = 0L)
    var isSuggestGameAlreadyShow by boolean("suggest_game_is_already_show", false)
    var isUgcGuideShow1 by boolean(default = false)
    var isUgcGuideShow2 by boolean(default = false)
    var isWalletGuidShow by boolean("wallet_entrance_tip", false)
    var isFeedbackGuidShow by boolean(default = false)
    var isProfileWalletGuidShow by boolean("profile_wallet_entrance_tip", false)
    var tempVideoCacheKey: String by string("key_video_cache_key", "")

    // The counter is reset the first time it is read on a new day.
    var adPreDayShowCount: Int
        get() {
            // When isFirstTimeToday returns true, the stored count is set to 0 first, so a count
            // of 3 left from yesterday reads as 0.
            if (store.isFirstTimeToday("key_ad_pre_day_show_count")) {
                mmkv.putInt("key_ad_pre_day_show_count", 0)
            }
            return mmkv.getInt("key_ad_pre_day_show_count", 0)
        }
        set(value) {
            // The setter skips the day check, so a write made before today's first read can be
            // zeroed by that read.
            mmkv.putInt("key_ad_pre_day_show_count", value)
        }
    var adShowTimestamp: Long by long("key_ad_show_timestamp", 0L)
    var appShowNotificationRecord: String by string("key_app_show_notification_record", "")
    var enableScreenshotShare: Boolean by boolean("key_screenshot_share", false)
    var shareRequestId: String by string("key_share_request_id", "")

    companion object
}
