/*
 * Keeps a signed-in user's tokens, session fields and feature counters in an MMKV store. Tokens
 * and the current game id use fixed keys. Most flags, counters and timestamps add the current uuid
 * to a key prefix, so changing uuid changes which entries every getter and setter reaches. The
 * delegated properties at the bottom are bound to the store through the mmkv override. Only the
 * Firebase token read consults the second store, and clear() blanks the session fields and deletes
 * played-game markers.
 */
package app.cache.local

import app.logging.Logger2
import app.storage3.MmkvNonNull
import app.storage3.MmkvNullable
import app.storage3.MmkvOwner
import app.util2.GsonUtil
import androidx.annotation.Nullable
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The first store serves all reads and writes; the second is only read, as a fallback in
 * getFirebaseToken().
 */
class UserStorage(
    private val store: MMKV,
    private val fallbackStore: com.tencent.mmkv.MMKV,
) : MmkvOwner {

    /**
     * The Mmkv delegates declared below use this store, the same one the explicit key methods use.
     */
    override val mmkv: MMKV
        get() = store

    /**
     * Resets the current user's tokens and profile data.
     */
    fun clear() {
        // uuid is cleared first, so every uuid-keyed call after this line, such as
        // setMyQrCode(null), works on keys with an empty suffix.
        uuid = ""
        setFirebaseToken("")
        setFirebaseIdToken("")
        setApiRefreshToken("")
        setApiToken(null)
        accessTokenExpireTime = 0L
        userInfo = ""
        // After a reset newUser reads as 1, unlike its delegate default of 0.
        newUser = 1
        sessionId = ""
        doMainName = ""
        setMyQrCode(null)


         // The filter matches the prefix without any uuid, so played-game markers for every uuid
         // in the store are deleted, not only the current user's. Other uuid-keyed entries, such
         // as AI counters and popup counts, are left in place.
         mmkv.allKeys()?.filter {
            it.startsWith(USER_IS_PLAYED_GAME_KEY_PREFIX)
        }?.forEach {
             mmkv.removeValueForKey(it)
        }
    }

    fun getApiToken() = store.getString(KEY_API_TOKEN, null)

    /**
     * With no saved time this returns the current time, so a caller comparing against now sees
     * zero elapsed time.
     */
    fun getAiCreateSaveTime(): Long {
        return store.getLong(
            KEY_AI_CREATE_SAVE_TIME_PREFIX + uuid,
            System.currentTimeMillis()
        )
    }

    fun getAiCreateTodayCount(): Int {
        return store.getInt(KEY_AI_CREATE_TODAY_COUNT_PREFIX + uuid, 0)
    }

    /**
     * The date is part of the key, so each calendar day, in the default locale and zone, starts a
     * new counter at 0. For uuid "u1" and type "t" the key is the prefix, then "u1_", then the
     * date, then "_t".
     */
    fun getAvatarPopupShowCount(
        type: String,
        date: String = SimpleDateFormat("yyyy-MM-dd").format(Date()),
    ): Int {
        return store.getInt(KEY_AVATAR_POPUP_SHOW_COUNT_PREFIX + uuid + "_" + date + "_" + type, 0)
    }

    /**
     * A null or blank value in the main store falls through to the fallback store, whose value is
     * returned unchecked and may also be null.
     */
    fun getFirebaseToken(): String? {
        return store.getString(KEY_FIREBASE_TOKEN, null).let { token ->
            return if (token.isNullOrBlank()) fallbackStore.getString(KEY_FIREBASE_TOKEN, null)
            else token
        }
    }

    fun getFirebaseIdToken() = store.getString(KEY_FIREBASE_ID_TOKEN, null)

    fun getImTipToastCount(): Int {
        return store.getInt(KEY_IM_TIP_TOAST_COUNT_PREFIX + uuid, 0)
    }

    fun getImTipLastTime(): Long {
        return store.getLong(KEY_IM_TIP_LAST_TIME_PREFIX + uuid, 0)
    }

    /**
     * Missing entries read as an empty string rather than null; the post record getter below does
     * the same.
     */
    fun getImShowNotificationRecord(): String? {
        return store.getString(KEY_IM_SHOW_NOTIFICATION_RECORD_PREFIX + uuid, "")
    }

    fun getMyQrCode(): String? = store.getString(KEY_MY_QR_CODE_PREFIX + uuid, null)

    fun getPostShowNotificationRecord(): String? {
        return store.getString(KEY_POST_SHOW_NOTIFICATION_RECORD_PREFIX + uuid, "")
    }

    fun getApiRefreshToken() = store.getString(KEY_API_REFRESH_TOKEN, null)

    fun isAiCreateFirstTips(): Boolean {
        return store.getBoolean(KEY_AI_CREATE_FIRST_TIPS_PREFIX + uuid, true)
    }

    fun isAiCreateEntranceFirstTips(): Boolean {
        return store.getBoolean(KEY_AI_CREATE_ENTRANCE_FIRST_TIPS_PREFIX + uuid, true)
    }

    /**
     * A user with no stored time reads 0, so this returns true until a time is set. After that it
     * is true only once the clock passes the stored value.
     */
    fun shouldShowRobuxShareEntrance(): Boolean {
        val idLastTime = store.getLong(KEY_ROBUX_SHARE_ENTRANCE_PREFIX + uuid, 0L)
        return System.currentTimeMillis() > idLastTime
    }

    fun setAiCreateSaveTime() {
        store.putLong(KEY_AI_CREATE_SAVE_TIME_PREFIX + uuid, System.currentTimeMillis())
    }

    fun setImTipToastCount(count: Int) {
        store.putInt(KEY_IM_TIP_TOAST_COUNT_PREFIX + uuid, count)
    }

    fun setImTipLastTime(time: Long) {
        store.putLong(KEY_IM_TIP_LAST_TIME_PREFIX + uuid, time)
    }

    fun dismissAiCreateEntranceFirstTips() {
        store.putBoolean(KEY_AI_CREATE_ENTRANCE_FIRST_TIPS_PREFIX + uuid, false)
    }

    /** Whether the AI bot detail page has not been opened yet by this user (cleared on its first load). */
    fun isAiBotDetailFirstShow(): Boolean = store.getBoolean(KEY_AI_BOT_DETAIL_FIRST_PREFIX + uuid, true)

    fun dismissAiBotDetailFirstShow() {
        store.putBoolean(KEY_AI_BOT_DETAIL_FIRST_PREFIX + uuid, false)
    }

    /** The AI bot chat quota: when the used count was last reset, and the chats used since. */
    val lastResetTime: Long get() = store.getLong(KEY_AI_BOT_CHAT_RESET_TIME_PREFIX + uuid, 0L)
    val usedCount: Int get() = store.getInt(KEY_AI_BOT_CHAT_USED_COUNT_PREFIX + uuid, 0)

    /**
     * Each write also stamps the reset time with now, so lastResetTime records the last count
     * write, whatever the count.
     */
    fun setUsedCount(count: Int) {
        store.putInt(KEY_AI_BOT_CHAT_USED_COUNT_PREFIX + uuid, count)
        store.putLong(KEY_AI_BOT_CHAT_RESET_TIME_PREFIX + uuid, System.currentTimeMillis())
    }

    fun dismissAiCreateFirstTips() {
        store.putBoolean(KEY_AI_CREATE_FIRST_TIPS_PREFIX + uuid, false)
    }

    fun setAiCreateTodayCount(count: Int) {
        store.putInt(KEY_AI_CREATE_TODAY_COUNT_PREFIX + uuid, count)
    }

    fun setApiToken(value: String?) {
        store.putString(KEY_API_TOKEN, value)
    }

    /**
     * The date defaults to today in the same format as getAvatarPopupShowCount, so both default
     * calls reach the same key.
     */
    fun setAvatarPopupShowCount(
        type: String,
        count: Int,
        date: String = SimpleDateFormat("yyyy-MM-dd").format(Date()),
    ) {
        store.putInt(KEY_AVATAR_POPUP_SHOW_COUNT_PREFIX + uuid + "_" + date + "_" + type, count)
    }

    @Nullable
    fun setBackupRoleInfo(info: DefaultRoleInfo) {
        // The role info is stored as a Gson JSON string under a uuid-suffixed key.
        store.putString(KEY_BACKUP_CHOOSE_ROLE_PREFIX + uuid, GsonUtil.getGson().toJson(info))
    }

    fun setFirebaseToken(value: String?) {
        Logger2.log("tokenInterceptor set token")
        store.putString(KEY_FIREBASE_TOKEN, value)
    }

    fun setFirebaseIdToken(value: String?) {
        store.putString(KEY_FIREBASE_ID_TOKEN, value)
    }

    /**
     * The key is built as prefix + uuid + "_" + gameId, for example
     * "key_user_is_played_game_prefix_u1_g9". This keeps it inside the prefix filter in clear().
     */
    fun setIsUserHasPlayedGame(gameId: String) {
        store.putBoolean(USER_IS_PLAYED_GAME_KEY_PREFIX + uuid + "_" + gameId, true)
    }

    fun setCurrentGameId(gameId: String) {
        store.putString(KEY_CURRENT_GAME_ID, gameId)
    }

    fun setImShowNotificationRecord(value: String) {
        store.putString(KEY_IM_SHOW_NOTIFICATION_RECORD_PREFIX + uuid, value)
    }

    fun setMyQrCode(value: String?) {
        store.putString(KEY_MY_QR_CODE_PREFIX + uuid, value)
    }

    fun setPostShowNotificationRecord(value: String) {
        store.putString(KEY_POST_SHOW_NOTIFICATION_RECORD_PREFIX + uuid, value)
    }

    fun setApiRefreshToken(value: String) {
        store.putString(KEY_API_REFRESH_TOKEN, value)
    }

    fun setRobuxShareEntranceTime() {
        store.putLong(KEY_ROBUX_SHARE_ENTRANCE_PREFIX + uuid, System.currentTimeMillis())
    }

    companion object {
        private const val KEY_API_REFRESH_TOKEN = "api_refresh_token"
        private const val KEY_API_TOKEN = "api_token"
        private const val KEY_CURRENT_GAME_ID = "key_current_game_id"
        private const val KEY_FIREBASE_TOKEN = "firebase_token"
        private const val KEY_FIREBASE_ID_TOKEN = "firebase_id_token"
        private const val KEY_MY_QR_CODE_PREFIX = "key_my_qr_code"
        private const val KEY_AI_CREATE_FIRST_TIPS_PREFIX = "key_ai_create_first_tips_"
        private const val KEY_AI_CREATE_ENTRANCE_FIRST_TIPS_PREFIX = "key_ai_create__entrance_first_tips_"
        private const val KEY_AI_CREATE_TODAY_COUNT_PREFIX = "key_ai_create_today_count_"
        private const val KEY_AI_CREATE_SAVE_TIME_PREFIX = "key_ai_create_save_time_"
        private const val KEY_BACKUP_CHOOSE_ROLE_PREFIX = "key_backup_choose_role"
        private const val KEY_AVATAR_POPUP_SHOW_COUNT_PREFIX = "key_avatar_popup_show_count_"
        private const val KEY_IM_TIP_TOAST_COUNT_PREFIX = "key_im_tip_toast_count_"
        private const val KEY_IM_TIP_LAST_TIME_PREFIX = "key_im_tip_last_time_"
        private const val KEY_IM_SHOW_NOTIFICATION_RECORD_PREFIX = "key_im_show_notification_record_"
        private const val KEY_POST_SHOW_NOTIFICATION_RECORD_PREFIX = "key_post_show_notification_record_"
        private const val KEY_ROBUX_SHARE_ENTRANCE_PREFIX = "key_robux_share_entrance_"
        private const val KEY_UNREAD_FRIEND_REQUESTS_COUNT_PREFIX = "key_unread_friend_request_count_"
        /**
         * clear() relies on this prefix alone to find played-game markers.
         */
        private const val USER_IS_PLAYED_GAME_KEY_PREFIX = "key_user_is_played_game_prefix_"
        private const val KEY_AI_BOT_DETAIL_FIRST_PREFIX = "key_ai_bot_detail_first_"
        private const val KEY_AI_BOT_CHAT_RESET_TIME_PREFIX = "key_ai_bot_chat_reset_time_"
        private const val KEY_AI_BOT_CHAT_USED_COUNT_PREFIX = "key_ai_bot_chat_used_count_"
    }

    /**
     * uuid defaults to an empty string, and clear() writes an empty string back, so uuid-keyed
     * lookups for a signed-out state share one empty suffix.
     */
    private val uuidPref = MmkvNonNull("uuid", "")
    var uuid by uuidPref

    /** The signed-in user's folder name among the local projects (StoragePaths.getFileOrDefault). */
    fun getDefaultFileName(): String = uuid
    /**
     * The expiry time is stored under the key "api_token_refresh_time", and 0 means none is
     * stored.
     */
    private val accessTokenExpireTimePref = MmkvNonNull("api_token_refresh_time", 0L)
    var accessTokenExpireTime by accessTokenExpireTimePref
    private val userInfoPref = MmkvNonNull("meta_user_info", "")
    var userInfo by userInfoPref
    private val newUserPref = MmkvNonNull("meta_new_user", 0)
    var newUser by newUserPref
    private val sessionIdPref = MmkvNullable<String>("sessionId")
    var sessionId by sessionIdPref

    private val doMainNamePref = MmkvNullable<String>("domain_name")
    var doMainName by doMainNamePref

    private val roleDataPref = MmkvNullable<String>("key_role_data")
    var roleData by roleDataPref

    private val isFirstPostShareOutfitPref = MmkvNonNull("key_first_post_share_outfit", true)
    var isFirstPostShareOutfit by isFirstPostShareOutfitPref

    private val ugcDesignDetailGuidePref = MmkvNonNull("key_ugc_design_detail_first_tips", false)
    var ugcDesignDetailGuide by ugcDesignDetailGuidePref

    // The key is bound to the uuid stored when this instance is created
    private val unreadFriendRequestsCountPref = MmkvNonNull("${KEY_UNREAD_FRIEND_REQUESTS_COUNT_PREFIX}${uuid}", 0)
    /**
     * The initializer above reads uuid, so it must stay below uuidPref. Property initializers run
     * in declaration order, and uuidPref would otherwise not be set yet. Later uuid changes do not
     * move this count to another key.
     */
    var unreadFriendRequestsCount by unreadFriendRequestsCountPref
}
