/*
 * Holds remotely configured feature switches and tuning values, each looked up by a string key
 * through getValue. getValue reads local developer settings when PandoraSettings reports developer
 * mode, and the Pandora online config otherwise. Most public values are lazy delegates built by
 * lazyGetValue, so each key is fetched once on first read and cached for the rest of the process.
 * bottomTabToggle, rsConfig, tabIdList and controlRecommendLibra instead read again on every
 * access. The seven share flags are filled together by initShare from one comma list, the first
 * time any of them is read.
 */
package com.talrotix.gpark.function.pandora

import androidx.annotation.Keep
import com.meta.pandora.Pandora
import com.talrotix.gpark.data.model.editor.AvatarLoadingStrategy
import com.talrotix.gpark.ui.main.MainTab
import app.logging.Logger2
import pandora.PandoraSettings

@Keep
object PandoraToggle {
    /**
     * These are compared with snapchatShareVersion, and only SNAPCHAT_SHARE_SDK (2) turns
     * snapchatShareWithSticker on. The system value 1 is also the default passed for
     * CONTROL_SHARE_SNAPCHAT.
     */
    const val SNAPCHAT_SHARE_SYSTEM = 1
    const val SNAPCHAT_SHARE_SDK = 2
    /**
     * These are compared with tiktokShareVersion and reuse the Snapchat numbers without depending
     * on them. Only TIKTOK_SHARE_OLD_SDK (2) makes tiktokShareWithTags true, so both 1 and 3 give
     * false.
     */
    const val TIKTOK_SHARE_SYSTEM = 1
    const val TIKTOK_SHARE_OLD_SDK = 2
    const val TIKTOK_SHARE_NEW_SDK = 3

    //头像分享
    val avatarShare: Boolean = false

    /**
     * This is the fallback tab list, used when the configured value is blank and when none of its
     * ids resolves to a MainTab. It splits into 2, 10, 9, 6, 1 in that order.
     */
    const val BOTTOM_TAB_TOGGLE_DEFAULT = "2,10,9,6,1"

    /**
     * 用户注册性别开关设置
     */
    @DevPandoraToggle(
        name = "用户注册性别开关设置",
        desc = "0:关闭；1:打开-必选；2:打开-可选；默认:1",
        defValue = "1"
    )
    /**
     * isSignupGenderOpen reads this as an Int with default 1. The annotation's description maps 0,
     * 1 and 2 to off, required and optional.
     */
    private const val CONTROL_SIGNUP_GENDER = "control_signup_gender"

    /**
     * 底部Tab配置
     */
    val bottomTabToggle: String
        get() = getValue(BOTTOM_TAB_TOGGLE, BOTTOM_TAB_TOGGLE_DEFAULT)

    /**
     * im好友聊天通知权限的开关
     */
    @DevPandoraToggle(
        name = "控制im好友聊天通知权限的开关",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    /**
     * isChatPushNotification reads this as a Boolean with default false.
     */
    private const val CONTROL_CHAT_PUSH_NOTIFICATION = "control_chat_push_notifications"

    @DevPandoraToggle(
        name = "控制帖子互动通知权限的频率的实验数据m",
        desc = "配置10 ，代表num=10。num=-1表明不发送弹窗。",
        defValue = "-1"
    )
    /**
     * postInteractPushNotificationFrequency reads this as an Int. Its default of -1 is the value
     * the description treats as sending no popup.
     */
    private const val CONTROL_POST_INTERACT_PUSH_NOTIFICATION_FREQUENCY = "control_post_interact_push_notifications_frequency"

    /**
     * 是否展示系统通知弹窗
     */
    @DevPandoraToggle(
        name = "是否打开系统消息弹窗",
        desc = "是否打开系统消息弹窗,默认打开",
        defValue = "true"
    )
    private const val CONTROL_SYSTEM_MESSAGE = "control_system_message"

    /**
     * 是否开启小屋入口
     */
    @DevPandoraToggle(
        name = "开启小屋入口",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_DS_ROOM = "avatar_ds_room"

    /**
     * 是否开启新手引导v5
     */
    @DevPandoraToggle(
        name = "新手引导v5",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_GUIDANCE_V5 = "control_guidance_v5"

    /**
     * 角色前台常驻通知
     */
    @DevPandoraToggle(
        name = "角色前台常驻通知",
        desc = "角色前台常驻通知 默认false:打开 true:打开",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_PROCESS_NOTICE = "control_avatar_process_notice"

    /**
     * 搜索开关
     */
    @DevPandoraToggle(
        name = "搜索开关",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_SEARCH = "control_search"

    /**
     * 搜索结果页变成多tab
     */
    @DevPandoraToggle(
        name = "搜索结果页变成多tab",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_SEARCH_RESULT_MUTABLE_TAB = "control_search_result_mutable_tab"

    /**
     * This guards initShare: once it is true, the share flags are never recomputed, even if
     * CONTROL_SHARE_SCENE would now give a different list.
     */
    private var shareInit = false
    /**
     * initShare matches the CONTROL_SHARE_SCENE tokens against these as exact strings. A token
     * with a space, such as " 3", matches none of them and is ignored.
     */
    private const val SHARE_DISABLE = "0"
    private const val SHARE_PROFILE = "1"
    private const val SHARE_VIDEO_FEED = "2"
    private const val SHARE_POST = "3"
    private const val SHARE_PGC = "4"
    private const val SHARE_UGC = "5"
    private const val SHARE_OC_MOMENT = "6"
    private const val SHARE_SCREENSHOT = "7"
    /**
     * Each lazyGetValue delegate calls getValue only on first access and caches the result for the
     * process, along with the source chosen by the developer-mode check at that moment. The type
     * of the default fixes the type read, so this value is a String and isUpdateOpen is a Boolean.
     */
    val positiveCommentConfig by lazyGetValue(CONTROL_RATE_DIALOG, "0,")
    val isUpdateOpen by lazyGetValue(CONTROL_UPDATE, true)
    val isSignupGenderOpen by lazyGetValue(CONTROL_SIGNUP_GENDER, 1)
    val reviewDialogFirstPlayTimes by lazyGetValue(REVIEW_DIALOG_FIRST_PLAY_TIMES, 1)
    val reviewDialogAddUpTimes by lazyGetValue(REVIEW_DIALOG_ADD_UP_TIMES, 1)
    val controlSystemMessage by lazyGetValue(CONTROL_SYSTEM_MESSAGE, true)
    val openWithEditor by lazyGetValue(CONTROL_ANCHORED_MOBILE, false)
    val openGameRecord by lazyGetValue(CONTROL_GAME_RECORD, true)
    val communityNewOrder by lazyGetValue(CONTROL_COMMUNITY_FEED_RANKING_CONTROL, false)
    val isInformationCollectionPopupOpen by lazyGetValue(INFORMATION_COLLECTION_POPUP, true)
    val isRechargeToggle by lazyGetValue(RECHARGE_TOGGLE, false)
    val fetchUGCList by lazyGetValue(CONTROL_EDITOR_FETCH_UGC_GAME_LIST, true)
    val fetchPGCList by lazyGetValue(CONTROL_EDITOR_FETCH_PGC_GAME_LIST, true)
    /**
     * This is a String, not an Int. isVipPlusOpen and isVipStatusOpen compare it exactly with "1"
     * and "2", so any other value, including the default "0", leaves both false.
     */
    val IAP_PREMIUM by lazyGetValue(CONTROL_VIP_PLUS, "0")
    val rewardedAdIsActivated by lazyGetValue(CONTROL_REWARDED_AD_IS_ACTIVATED, false)
    /**
     * isInBlacklist reads this comma list. The default "," splits into two empty entries, which a
     * non-empty game id can never match.
     */
    val gameAdBlackList by lazyGetValue(CONTROL_BLACK_LIST, ",")
    val adShowAmount by lazyGetValue(C_AD_CONTROL_AMOUNT, 10)
    val adShowInterval by lazyGetValue(C_AD_CONTROL_INTERVAL, 60)
    /**
     * The Long default 3000L makes getValue request a Long here rather than an Int; the
     * description gives the unit as milliseconds.
     */
    val adLoadTimeout by lazyGetValue(C_AD_CONTROL_LOAD_TIMEOUT, 3000L)
    val isOpenAdFake by lazyGetValue(control_ad_isfake, false)
    val chooseRoleJump2HorPage by lazyGetValue(CONTROL_CHOOSE_DEFAULT_ROLE_DESTINATION, false)
    val roleFlyWheel by lazyGetValue(CONTROL_ROLE_TAB_FLY_WHEEL, true)
    val superPosition by lazyGetValue(CONTROL_SUPER_POSITION_SWITCH, 1)
    val isParty by lazyGetValue(CONTROL_IS_PARTY, false)
    val isHomeRecommend by lazyGetValue(CONTROL_IS_RECOMMEND, true)
    val topicSquareShowLiveRoom by lazyGetValue(CONTROL_TOPIC_LIVEROOM, false)
    val enableUgcBuildV2 by lazyGetValue(CONTROL_UGC_BUILD_V2, true)
    /**
     * This is a String version value read from its own key, separate from the Boolean
     * enableUgcBuildV2.
     */
    val enableUgcBuildVersion by lazyGetValue(CONTROL_UGC_BUILD_VERSION, "2")
    val enableUgcDetail by lazyGetValue(CONTROL_UGC_DETAIL, true)
    /** Whether a local work offers rename in the editor's options dialog. */
    val ugcRename by lazyGetValue(CONTROL_UGC_RENAME, false)
    val ugcCommentPopupShow by lazyGetValue(CONTROL_UGC_COMMENT_POPUP_SHOW, false)
    val openUgcClothesEntrance by lazyGetValue(CONTROL_AVATAR_DESIGN, false)
    val isOpenMGSCardOptimize by lazyGetValue(CONTROL_MGS_CARD_OPTIMIZE, false)
    val openUgcHomeEntrance by lazyGetValue(CONTROL_AVATAR_DS_ROOM, false)
    val openHomeFlowRoom by lazyGetValue(CONTROL_HOME_FLOW_ROOM, true)
    val enableGuidanceV4 by lazyGetValue(CONTROL_GUIDANCE_V4, false)
    val enableGuidanceV5 by lazyGetValue(CONTROL_GUIDANCE_V5, false)
    val ugcCreateEntry by lazyGetValue(UGC_CREATE_ENTRY, true)
    val ugcCreateGuideTimes by lazyGetValue(UGC_CREATE_GUIDE_POPUP_TIME, 3)
    val ugcCreateByGameNumbers by lazyGetValue(UGC_CREATE_GUIDE_POPUP_GAME, 2)
    val openPlotHalfHomeEntrance by lazyGetValue(CONTROL_AVATAR_HALF_MOMENTS, false)
    val openPlotHomeEntrance by lazyGetValue(CONTROL_AVATAR_PLOT_HOME, false)
    val isOpenSettingView by lazyGetValue(CONTROL_SETTING_VIEW, false)
    val enableUgcLiveRoom by lazyGetValue(UGC_LIVE_ROOM, false)
    val walletEntrance by lazyGetValue(CONTROL_WALLET_ENTRANCE, "0,")
    /**
     * The string holds two comma-separated parts, a count and then megabytes per video, as the
     * toggle description says. The default 2,0.5 means two following videos at 0.5 MB each. This
     * object does not split the string.
     */
    val controlVideoFeedPreload by lazyGetValue(CONTROL_VIDEO_FEED_PRELOAD, "2,0.5")
    val openCommunityVideoFeedTab by lazyGetValue(CONTROL_COMMUNITY_VIDEO_TAG_SHOW_CONTROL, false)
    val miraRenOptimize by lazyGetValue(CONTROL_GAME_SUGGESTION_OPTIMIZE, false)
    val enableBulletChat by lazyGetValue(MGS_BULLET_CHAT, false)
    val enableAvatarFeedback by lazyGetValue(CONTROL_AVATAR_FEEDBACK, false)
    val openAvatarBaby by lazyGetValue(CONTROL_AVATAR_BABY, false)
    val openSpaceVoice by lazyGetValue(CONTROL_SPACE_VOICE, false)
    val enableAgeSelection by lazyGetValue(CONTROL_CHOOSE_AGE_PAGE, false)
    val openAvatarUgcMode by lazyGetValue(CONTROL_AVATAR_UGCMODE, false)
    val isOpenVideoPublish by lazyGetValue(CONTROL_VIDEO_PUBLISH_ENTRANCE, false)
    /**
     * hasSelectMode reads this Int and treats only 0 as off.
     */
    val selectMode by lazyGetValue(CONTROL_SELECT_MODE, 0)
    val openHomeFeedbackHead by lazyGetValue(CONTROL_PARTY_FEEDBACK_SWITCH, true)
    val isOpenAiBot by lazyGetValue(CONTROL_AI_BOT, false)
    val enableStyleCommunity by lazyGetValue(CONTROL_STYLE_COMMUNITY, false)
    val isSearchOpen by lazyGetValue(CONTROL_SEARCH, false)
    val isSearchResultMutableTab by lazyGetValue(CONTROL_SEARCH_RESULT_MUTABLE_TAB, false)
    val isSearchFilterShow by lazyGetValue(IS_SEARCH_FILTER_SHOW, false)
    val showFeedbackRecharge by lazyGetValue(CONTROL_RECHARGE_SENDBACK, "0,")
    val controlPartyVideoPreload by lazyGetValue(CONTROL_PARTY_VIDEO_PRELOAD, "0,0")
    val controlCommunityVideoPreload by lazyGetValue(CONTROL_COMMUNITY_VIDEO_PRELOAD, "0,0")
    val openClothesUgcV2 by lazyGetValue(CONTROL_CLOTHES_UGC_V2_OPEN, false)
    val mwStorageAutoCleanup by lazyGetValue(CONTROL_MW_STORAGE_AUTO_CLEANUP, false)
    val isOpenAvatarForegroundNotification by lazyGetValue(CONTROL_AVATAR_PROCESS_NOTICE, false)
    val isIMEntrance by lazyGetValue(CONTROL_IM_ENTRANCE, false)
    /**
     * This is an Int. Per the toggle description, a negative value such as the default -1 turns
     * pre-download off, and 0 or more turns it on.
     */
    val tsGamePreDownloadSecond by lazyGetValue(CONTROL_TS_GAME_PRE_DOWNLOAD, -1)
    val isOpenAvatarGameList by lazyGetValue(CONTROL_AVATAR_GAMELIST, true)
    val isOpenAvatarMomentList by lazyGetValue(CONTROL_AVATAR_MOMENTLIST, true)
    val isOpenRoBuxRecord by lazyGetValue(CONTROL_ROBUX_ACTIVITY, false)
    val getNumberRoBux by lazyGetValue(CONTROL_ROBUX_NUMBER, 0)
    /**
     * This is lazy like the others, but the raw Int (default 0) is passed to
     * AvatarLoadingStrategy.create on first access. The created value is what gets cached.
     */
    val avatarLoadingStrategy by lazy {
        AvatarLoadingStrategy.create(getValue(CONTROL_AVATAR_LOADING, 0))
    }
    val isChatPushNotification by lazyGetValue(CONTROL_CHAT_PUSH_NOTIFICATION, false)
    val postInteractPushNotificationFrequency by lazyGetValue(CONTROL_POST_INTERACT_PUSH_NOTIFICATION_FREQUENCY, -1)
    val isSystemNotification by lazyGetValue(CONTROL_SYSTEM__NOTIFICATION, false)
    val openProfileUgc by lazyGetValue(CONTROL_PROFILE_UGC, true)
    /**
     * Each comma entry pairs device storage in GB with a storage limit in GB, joined by an
     * underscore, per the toggle description. For example, 30_3 pairs 30 with 3.
     */
    val mwStorageAutoLimit by lazyGetValue(CONTROL_MW_STORAGE_AUTO_LIMIT, "0_2,14_2,30_3,60_4")
    val enableSevenDaySignInRemind by lazyGetValue(CONTROL_SEVEN_DAY_SIGN_IN_REMIND, false)
    val isMWMgs by lazyGetValue(CONTROL_MW_MGS, false)
    /**
     * This Int is compared against the SNAPCHAT_SHARE_* values. An unknown number behaves like the
     * system mode in snapchatShareWithSticker.
     */
    val snapchatShareVersion by lazyGetValue(CONTROL_SHARE_SNAPCHAT, SNAPCHAT_SHARE_SYSTEM)
    /**
     * This Int is compared against the TIKTOK_SHARE_* values. An unknown number behaves like the
     * system mode in tiktokShareWithTags.
     */
    val tiktokShareVersion by lazyGetValue(CONTROL_SHARE_TIKTOK, TIKTOK_SHARE_SYSTEM)
    val enablePublishSetupAccount by lazyGetValue(PUBLISH_SETUP_ACCOUNT_SWITCH, true)
    val isIMTipsClose by lazyGetValue(CONTROL_IM_TIP_CLOSE, false)
    val isNewMessage by lazyGetValue(NEW_STYLE_MESSAGE, false)
    val isUgcBackup by lazyGetValue(CONTROL_EDITOR_UGC_BACKUP, true)
    val isUgcBackupNotDeletePublish by lazyGetValue(CONTROL_EDITOR_UGC_BACKUP_NOT_DELETE_PUBLISH, true)
    val cylaTiaDialogPopup by lazyGetValue(CONTROL_DAILYBONUS_SHOW_POPUP, 0)
    val enableTryOnShare by lazyGetValue(ENABLE_POST_SHARE_OUTFIT, false)
    val enableProfileLibraryTab by lazyGetValue(MY_POFILE_LIBRARY_TAB_SHOW, false)
    val enableProfileCurrentClothes by lazyGetValue(MY_POFILE_EQUIPMENT_SHOW, false)
    /**
     * Evaluated once, on first read. It checks the UGC tab against tabIdList, and the result is
     * kept for the rest of the process even if the toggle changes.
     */
    val enableUgcDesignFeed by lazy {
        // The UGC tab id is turned into a String because tabIdList keeps the raw split tokens, not
        // parsed Ints.
        tabIdList.contains(MainTab.ugcTab().id.toString())
    }
    /**
     * This is fixed at false; no config key is read for it.
     */
    val openAvatarHalfScreen: Boolean = false
    /**
     * This is read again on each access instead of cached. Its fallback is a single space, not an
     * empty string.
     */
    val rsConfig: String
        get() = getValue(RS_CONFIG_ARR, " ")
    /**
     * Each of the seven share flags has a custom getter that runs initShare first, so reading any
     * one of them fills all seven from CONTROL_SHARE_SCENE. The writes inside initShare go through
     * the default private setter, which does not call initShare, so there is no recursion.
     */
    var enableShareOcMoment: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    var enableSharePgc: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    var enableSharePost: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    var enableShareProfile: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    var enableShareScreenshot: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    var enableShareUgc: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    var enableShareVideoFeed: Boolean = false
        get() {
            initShare()
            return field
        }
        private set
    /**
     * Any non-zero value counts as on, including negatives. The getter does not tell 1 from 2;
     * selectMode keeps that difference.
     */
    val hasSelectMode: Boolean
        get() = selectMode != 0
    val snapchatShareWithSticker: Boolean
        get() {
            // This returns true only for SNAPCHAT_SHARE_SDK (2). A value of 1, or any unknown
            // value, returns false.
            return when (snapchatShareVersion) {
                SNAPCHAT_SHARE_SDK -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    val tiktokShareWithTags: Boolean
        get() {
            // TIKTOK_SHARE_NEW_SDK (3) also falls into the else branch, so only the old SDK value
            // shares with tags.
            return when (tiktokShareVersion) {
                TIKTOK_SHARE_OLD_SDK -> true // 老版本 sdk, TAG 分享
                else -> false
            }
        }

    /**
     * The list is recomputed on every read because it fetches bottomTabToggle again. A caller that
     * needs a fixed list should keep the result, as enableUgcDesignFeed does.
     */
    val tabIdList: List<String>
        get() {
            val tabsStr = bottomTabToggle
            Logger2.debugLogger.log("TAB-CONTROL tabsStr:$tabsStr")
            // isNullOrBlank also catches whitespace-only config, which goes straight to the
            // default string.
            val tabsWithDefault = if (tabsStr.isNullOrBlank()) {
                BOTTOM_TAB_TOGGLE_DEFAULT.also {
                    Logger2.debugLogger.log("TAB-CONTROL tabsDefaultStr:$it")
                }
            } else tabsStr
            // Full-width commas become ASCII commas before splitting, so "2，10" and "2,10" give
            // the same list. Tokens are not trimmed: "2, 10" yields " 10", which fails toInt and
            // is dropped by the filter below.
            val tabIdsList = tabsWithDefault
                .replace("，", ",").split(",")
                .also { Logger2.debugLogger.log("TAB-CONTROL tabIdsList:$it") }

            // Only tokens that parse as Int and map to a MainTab with a non-null name are kept.
            // runCatching turns a parse failure into false instead of an exception. For example,
            // with "2,x" the "x" is dropped, and "2" stays only if MainTab.byId(2) returns a named
            // tab. Duplicates and order are kept as given.
            val availableList = tabIdsList.filter {
                runCatching {
                    MainTab.byId(it.toInt())?.name != null
                }.getOrElse {
                    false
                }
            }

            // If no token survives, the default string is split again and used as written, without
            // the MainTab check.
            val defaultList = if (availableList.isEmpty()) {
                BOTTOM_TAB_TOGGLE_DEFAULT.replace("，", ",")
                    .split(",").also { Logger2.debugLogger.log("TAB-CONTROL tabDefaultIdsList:$it") }
            } else availableList
            // This loop only logs. Every token that reaches it parses as an Int: filtered tokens
            // already passed toInt, and the default holds only digits and commas.
            defaultList.forEach {
                Logger2.debugLogger.log("TAB-CONTROL $it - ${MainTab.byId(it.toInt())?.name}")
            }

            return defaultList
        }
    /**
     * Both getters read the same Int: 1 gives isChoiceRecommend, 2 gives isRecommendOpen, and 0 or
     * any other value leaves both false. They are never true together.
     */
    val isChoiceRecommend: Boolean
        get() = recommendStatus == 1
    val isRecommendOpen: Boolean
        get() = recommendStatus == 2
    val isVipPlusOpen: Boolean
        get() = IAP_PREMIUM == "1"
    val isVipStatusOpen: Boolean
        get() = IAP_PREMIUM == "2"

    @DevPandoraToggle(
        name = "首页feed推荐libra id",
        desc = "首页feed推荐libra id \n 默认：3000005",
        defValue = "3000005"
    )
    /**
     * This is a plain private val rather than a const, so it is set when the object initializes.
     * The default in controlRecommendLibra is written separately and is not taken from the
     * annotation.
     */
    private val CONTROL_RECOMMEND_LIBRA = "control_home_feed_recommend_libra"
    /**
     * The value is not cached: every call goes through getValue and can see a changed config or
     * developer setting.
     */
    fun controlRecommendLibra(): String {
        return getValue(CONTROL_RECOMMEND_LIBRA, "3000005")
    }

    /**
     * This lets code outside the object recognise the bottom tab key while BOTTOM_TAB_TOGGLE stays
     * private. The match is exact and case-sensitive.
     */
    fun isBottomTabToggle(key: String): Boolean {
        return key == BOTTOM_TAB_TOGGLE
    }

    /**
     * A null or empty id returns false before any splitting. Otherwise the cached gameAdBlackList
     * is split on commas, each entry is trimmed and added to a set, and the id itself is not
     * trimmed. For example, the list "a, b" gives {a, b}, so "b" returns true and " b" returns
     * false. The set is rebuilt on every call.
     */
    fun isInBlacklist(gameId: String?): Boolean {
        if (!gameId.isNullOrEmpty()) {
            return gameAdBlackList.split(",").map { it.trim() }.toSet().contains(gameId)
        }
        return false
    }

    /**
     * 开发设置开启时优先读取本地配置，否则读取线上配置
     */
    fun <T> getValue(key: String, defaultValue: T): T {
        // The source is chosen on each call, but lazy values call this only once, so switching
        // developer mode later reaches only the getters and controlRecommendLibra. In developer
        // mode a null from getSetting falls back to defaultValue; the online branch returns
        // whatever getConfigValue gives. T comes from defaultValue, so passing 3000L instead of
        // 3000 requests a Long.
        return if (PandoraSettings.isDeveloperEnabled()) {
            PandoraSettings.getSetting(key, defaultValue) ?: defaultValue
        } else {
            Pandora.getConfigValue(key, defaultValue)
        }
    }

    /**
     * This wraps getValue in Kotlin's lazy, whose default mode is synchronized. The first read, on
     * any thread, computes the value once, and later reads return it unchanged.
     */
    private inline fun <reified T> lazyGetValue(key: String, defaultValue: T): Lazy<T> {
        return lazy { getValue(key, defaultValue) }
    }


    /**
     * This lazy delegate is created when the object initializes but is evaluated only inside
     * initShare. That makes it reachable from the share flag getters declared above it.
     */
    private val controlShareScene by lazyGetValue(CONTROL_SHARE_SCENE, "1,2,3,4,5,6,7")

    /**
     * This Int feeds isChoiceRecommend and isRecommendOpen, with default 1.
     */
    private val recommendStatus by lazyGetValue(CONTROL_PARTY_CONTENT_RECOMMENDATION, 1)

    private fun initShare() {
        if (shareInit) {
            return
        }
        // The flag is set before parsing, so the share flags are computed at most once, even when
        // parsing leaves early at a 0 token.
        shareInit = true
        // Each exact token from 1 to 7 turns on one flag, and unknown tokens are skipped. For
        // example, "1,3" enables only profile and post, while the default "1,2,3,4,5,6,7" enables
        // all seven.
        controlShareScene.split(",").forEach {
            when (it) {
                SHARE_PROFILE -> {
                    enableShareProfile = true
                }

                SHARE_VIDEO_FEED -> {
                    enableShareVideoFeed = true
                }

                SHARE_POST -> {
                    enableSharePost = true
                }

                SHARE_PGC -> {
                    enableSharePgc = true
                }

                SHARE_UGC -> {
                    enableShareUgc = true
                }

                SHARE_OC_MOMENT -> {
                    enableShareOcMoment = true
                }

                SHARE_SCREENSHOT -> {
                    enableShareScreenshot = true
                }

                // A 0 clears every flag, including any set by earlier tokens. Because forEach is
                // inline, this return leaves initShare itself and later tokens are ignored, so
                // "2,0,5" ends with all seven flags false.
                SHARE_DISABLE -> {
                    enableShareProfile = false
                    enableShareVideoFeed = false
                    enableSharePost = false
                    enableSharePgc = false
                    enableShareUgc = false
                    enableShareOcMoment = false
                    enableShareScreenshot = false

                    return
                }
            }
        }
    }

    /**
     * 底部Tab配置
     */
    @DevPandoraToggle(
        name = "底部Tab配置",
        desc = """
            1：avatar
            2：maps
            3：chat
            4：workshop
            5：profile
            6：community
            7：discover,
            8：create,
            9：add,
            10：library
            默认：$BOTTOM_TAB_TOGGLE_DEFAULT
            """,
        defValue = BOTTOM_TAB_TOGGLE_DEFAULT
    )
    /**
     * bottomTabToggle reads this key and isBottomTabToggle matches it. The annotation lists the
     * ids 1 to 10, and tabIdList checks each one against MainTab.
     */
    private const val BOTTOM_TAB_TOGGLE = "oversea_bottom_tab_toggle"

    @DevPandoraToggle(name = "AIBot入口开关", desc = "true为开启，false为关闭，默认为false", defValue = "false")
    private const val CONTROL_AI_BOT = "control_app_botlist"

    /*
     * 启动app是否锚定移动编辑器探索页
     */
    @DevPandoraToggle(name = "启动app是否锚定移动编辑器探索页", desc = "默认 false 关", defValue = "false")
    private const val CONTROL_ANCHORED_MOBILE = "control_anchored_mobile"

    /*
     * 移动编辑器-ugc备份
     */
    @DevPandoraToggle(name = "移动编辑器-ugc备份", desc = "默认 true 开", defValue = "true")
    private const val CONTROL_EDITOR_UGC_BACKUP = "control_editor_ugc_backup"

    /*
     * 移动编辑器-ugc备份-不删除发布作品
     */
    @DevPandoraToggle(name = "移动编辑器-ugc备份-不删除发布作品", desc = "默认 true 开", defValue = "true")
    private const val CONTROL_EDITOR_UGC_BACKUP_NOT_DELETE_PUBLISH =
        "control_editor_ugc_backup_not_delete_publish"

    /**
     * 探索页拉取UGC游戏列表
     *
     */
    @DevPandoraToggle(name = "探索页拉取UGC游戏列表", desc = "默认：开 true", defValue = "true")
    private const val CONTROL_EDITOR_FETCH_UGC_GAME_LIST = "editor_fetch_ugc_game_list"

    /**
     * 探索页拉取PGC游戏列表
     *
     */
    @DevPandoraToggle(name = "探索页拉取PGC游戏列表", desc = "默认：开 true", defValue = "true")
    private const val CONTROL_EDITOR_FETCH_PGC_GAME_LIST = "editor_fetch_pgc_game_list"

    /*
     * 游戏录屏功能
     */
    @DevPandoraToggle(name = "游戏录屏功能", desc = "默认 true 开", defValue = "true")
    private const val CONTROL_GAME_RECORD = "control_game_record"

    /*
     * 好评引导策略
     */
    @DevPandoraToggle(
        name = "引导评论弹窗单次时长策略",
        desc = "单次游玩>5分钟，每天最多弹窗次数 默认：1",
        defValue = "1"
    )
    /**
     * reviewDialogAddUpTimes reads this as an Int count with default 1. The description calls it a
     * daily popup limit after a single session of more than five minutes.
     */
    private const val REVIEW_DIALOG_ADD_UP_TIMES = "review_dialog_add_up_times"

    /*
     * 好评引导策略
     */
    @DevPandoraToggle(
        name = "引导评论弹窗首次策略",
        desc = "每天首次从悬浮球退出游戏，每天最多弹窗次数 默认：1",
        defValue = "1"
    )
    /**
     * reviewDialogFirstPlayTimes reads this as an Int count with default 1. The description calls
     * it a daily popup limit for the first exit from a game each day.
     */
    private const val REVIEW_DIALOG_FIRST_PLAY_TIMES = "review_dialog_first_play_times"

    /**
     * 好评引导弹窗策略
     * e.g. "0,1,2
     */
    @DevPandoraToggle(
        name = "好评引导弹窗策略",
        desc = "0：不打开；1：玩单个游戏弹出；2：玩角色编辑器弹出；1,2：1和2策略；默认:0,",
        defValue = "0,"
    )
    /**
     * This is read as a String. The default "0," keeps its trailing comma, so a comma split gives
     * "0" and one empty entry.
     */
    private const val CONTROL_RATE_DIALOG = "control_rate_dialog"

    /*
     * 充值反馈开关
     */
    @DevPandoraToggle(
        name = "充值反馈开关",
        desc = "0关闭 1开启wallet的入口和返回拦截; 2开启游戏内充值入口和返回拦截;",
        defValue = "0,"
    )
    /**
     * showFeedbackRecharge reads this as a String list. Per the description, 1 and 2 pick the
     * wallet and in-game entries, and 0 turns it off.
     */
    private const val CONTROL_RECHARGE_SENDBACK = "control_recharge_sendback"

    /*
     * 首页视频卡片视频内容预加载,预加载个数和Size
     */
    @DevPandoraToggle(
        name = "首页视频卡片视频内容预加载",
        desc = "第一个之表示预加载多少个视频，第二个参数表示每个视频预加载多少兆，默认为0,0",
        defValue = "0,0"
    )
    /**
     * This is a String of count and megabytes, with default "0,0"; the community key below uses
     * the same format.
     */
    private const val CONTROL_PARTY_VIDEO_PRELOAD = "control_party_video_preload"

    /*
     * 社区视频tab视频内容预加载,预加载个数和Size
     */
    @DevPandoraToggle(
        name = "社区-视频tab视频内容预加载",
        desc = "第一个之表示预加载多少个视频，第二个参数表示每个视频预加载多少兆，默认为0,0",
        defValue = "0,0"
    )
    private const val CONTROL_COMMUNITY_VIDEO_PRELOAD = "control_community_video_preload"

    /*
     * 社区feed新排序
     */
    @DevPandoraToggle(name = "社区feed新排序", desc = "默认 false 关", defValue = "false")
    private const val CONTROL_COMMUNITY_FEED_RANKING_CONTROL = "community_feed_ranking_control"

    /*
     * 是否打开社区视频流Tab
     */
    @DevPandoraToggle(
        name = "是否打开社区视频流Tab",
        desc = "是否打开社区视频流Tab: true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_COMMUNITY_VIDEO_TAG_SHOW_CONTROL = "community_video_tag_show_control"

    /*
     * info信息收集弹窗开启
     */
    @DevPandoraToggle(
        name = "是否打开用户信息收集弹框",
        desc = "是否打开用户信息收集弹框,默认打开",
        defValue = "true"
    )
    private const val INFORMATION_COLLECTION_POPUP = "information_collection_popup"

    /**
     * 充值入口
     */
    @DevPandoraToggle(
        name = "是否打开充值开关",
        desc = "是否打开充值开关",
        defValue = "false"
    )
    private const val RECHARGE_TOGGLE = "recharge_toggle"

    /*
     * iapPremium开启
     */
    @DevPandoraToggle(
        name = "订阅开关",
        desc = "默认：关 0",
        defValue = "0"
    )
    /**
     * IAP_PREMIUM reads this as a String even though the values look numeric, because its checks
     * compare against string literals.
     */
    private const val CONTROL_VIP_PLUS = "control_iap_premium"

    /*
     * 新手引导选择年龄页面开关
     */
    @DevPandoraToggle(
        name = "新手引导选择年龄页面开关",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_CHOOSE_AGE_PAGE = "control_onboarding_choose_age_page"

    /**
     * 创角-是否跳到横屏角色页
     */
    @DevPandoraToggle(
        name = "创角-是否跳到横屏角色页",
        desc = "默认：关 false",
        defValue = "false"
    )
    private const val CONTROL_CHOOSE_DEFAULT_ROLE_DESTINATION = "choose_default_role_destination"

    /**
     * 是否打开新版服装ugc
     */
    @DevPandoraToggle(
        name = "是否打开新版服装ugc",
        desc = "默认false; true 打开; false 关闭",
        defValue = "false"
    )
    private const val CONTROL_CLOTHES_UGC_V2_OPEN = "control_clothesUgcV2_open"

    /*
     * 设置面板按钮开关
     */
    @DevPandoraToggle(name = "设置面板按钮开关", desc = "默认：false", defValue = "false")
    private const val CONTROL_SETTING_VIEW = "control_mw_graphic_settings"

    /*
     * 广告-是否开启激励视频广告
     */
    @DevPandoraToggle(
        name = "广告-是否开启激励视频广告",
        desc = "默认：false 关 ",
        defValue = "false"
    )
    private const val CONTROL_REWARDED_AD_IS_ACTIVATED = "c_ad_control_award"

    /*
     * 广告-ts游戏黑名单
     */
    @DevPandoraToggle(
        name = "广告-是否开启广告的ts游戏黑名单",
        desc = "默认：,",
        defValue = ","
    )
    /**
     * gameAdBlackList reads this comma list of game ids, which isInBlacklist matches after
     * trimming.
     */
    private const val CONTROL_BLACK_LIST = "black_list"

    /*
     * 角色tab飞轮位
     */
    @DevPandoraToggle(
        name = "角色tab飞轮位",
        desc = "默认：开 true",
        defValue = "true"
    )
    private const val CONTROL_ROLE_TAB_FLY_WHEEL = "role_tab_fly_wheel"

    /*
     * 超级推荐位展示形式
     */
    @DevPandoraToggle(
        name = "超级推荐位展示形式",
        desc = "1. icon(默认), 2. 大图",
        defValue = "1"
    )
    private const val CONTROL_SUPER_POSITION_SWITCH = "control_super_position_switch"

    /*
     * 派对/精选开关
     */
    @DevPandoraToggle(
        name = "是否派对",
        desc = "true 派对, false 精选(默认)",
        defValue = "false"
    )
    private const val CONTROL_IS_PARTY = "control_is_party"

    /*
     * 打开推荐首页
     */
    @DevPandoraToggle(
        name = "是否开启推荐首页",
        desc = "true 推荐(默认), false 精选",
        defValue = "true"
    )
    private const val CONTROL_IS_RECOMMEND = "control_is_recommend"

    /*
     * 话题广场是否展示语音房
     */
    @DevPandoraToggle(
        name = "话题广场展示语音房",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_TOPIC_LIVEROOM = "control_topic_liveroom"

    /*
     * 是否开启ugc建造页V2
     */
    @DevPandoraToggle(
        name = "是否开启建造页V2",
        desc = "true 开启, false 关闭(默认)",
        defValue = "true"
    )
    private const val CONTROL_UGC_BUILD_V2 = "control_ugc_build_v2"

    /**
     * 建造页版本
     */
    @DevPandoraToggle(
        name = "是否开启建造页V3",
        desc = "GPark建造页展示版本,1：多模板配置 2：单模板配置",
        defValue = "2"
    )
    private const val CONTROL_UGC_BUILD_VERSION = "control_ugcbuild_version"
    /**
     * Unlike its neighbours, this key has no DevPandoraToggle annotation. ugcRename reads it with
     * default false.
     */
    private const val CONTROL_UGC_RENAME = "control_ugc_rename"

    /*
     * 是否开启ugc详情页
     */
    @DevPandoraToggle(
        name = "是否开启ugc详情页",
        desc = "true 开启, false 关闭(默认)",
        defValue = "true"
    )
    private const val CONTROL_UGC_DETAIL = "control_ugc_detail"

    /**
     * 是否开启ugc游戏评论弹窗
     */
    @DevPandoraToggle(
        name = "是否开启ugc游戏评论弹窗",
        desc = "true 开启, false 关闭(默认)",
        defValue = "false"
    )
    private const val CONTROL_UGC_COMMENT_POPUP_SHOW = "ugc_comment_popup_show"

    /*
     * 是否开启服装ugc入口
     */
    @DevPandoraToggle(
        name = "开启服装ugc入口",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_DESIGN = "control_avatar_design"

    /*
     * 是否开启mgs名片优化开关
     */
    @DevPandoraToggle(
        name = "是否开启MGS名片优化开关",
        desc = "true 开启, false 关闭(默认)",
        defValue = "false"
    )
    private const val CONTROL_MGS_CARD_OPTIMIZE = "control_mgs_card_optimize"

    /**
     * 是否开启ugc语音房
     */
    @DevPandoraToggle(
        name = "ugc语音房",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val UGC_LIVE_ROOM = "ugc_live_room"

    /**
     * 是否开启UGC首页入口
     */
    @DevPandoraToggle(
        name = "ugc首页入口",
        desc = "true为开启，false为关闭，默认为true", defValue = "true"
    )
    private const val UGC_CREATE_ENTRY = "ugc_create_entry"

    /**
     * UGC首页入口24小时引导次数
     */
    @DevPandoraToggle(
        name = "ugc首页入口24小时引导次数", desc = "默认为3", defValue = "3"
    )
    private const val UGC_CREATE_GUIDE_POPUP_TIME = "ugc_create_guide_popup_time"

    /**
     * UGC首页入口引导，每玩到第几个游戏弹
     */
    @DevPandoraToggle(
        name = "ugc首页入口引导, 每玩到第几个游戏弹", desc = "默认为2", defValue = "2"
    )
    private const val UGC_CREATE_GUIDE_POPUP_GAME = "ugc_create_guide_popup_game"


    /*
     * ----------------新手引导 ------------
     */

    @DevPandoraToggle(
        name = "新手引导v4",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_GUIDANCE_V4 = "control_guidance_v4"


    /**
     * 角色页剧情创作入口
     */
    @DevPandoraToggle(
        name = "角色页剧情创作入口",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_HALF_MOMENTS = "control_avatar_half_moments"

    /**
     * 半屏开关
     */
    @DevPandoraToggle(
        name = "首页半屏功能开启控制",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_HALF_SCREEN = "control_half_screen"

    /**
     * 发帖页剧情创作入口
     */
    @DevPandoraToggle(
        name = "发帖页剧情创作入口",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_PLOT_HOME = "control_avatar_moments"

    /**
     * 首页UGC模版展示
     */
    @DevPandoraToggle(
        name = "首页UGC模版展示",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_UGCMODE = "control_avatar_ugcmode"

    /**
     * 广告-每天播放次数
     */
    @DevPandoraToggle(
        name = "每天广告播放的总次数",
        desc = "默认：10次",
        defValue = "10"
    )
    private const val C_AD_CONTROL_AMOUNT = "c_ad_control_amount"

    /**
     * adShowInterval reads this as an Int, with seconds given as the unit in the description.
     */
    @DevPandoraToggle(name = "广告播放间隔", desc = "默认：60s", defValue = "60")
    private const val C_AD_CONTROL_INTERVAL = "c_ad_control_interval"

    /**
     * adLoadTimeout reads this key as a Long because its code default is 3000L.
     */
    @DevPandoraToggle(
        name = "广告立即加载的超时时间",
        desc = "默认：3000ms",
        defValue = "3000"
    )
    private const val C_AD_CONTROL_LOAD_TIMEOUT = "c_ad_control_timeout"

    @DevPandoraToggle(name = "强更开关", desc = "默认 true 开", defValue = "true")
    private const val CONTROL_UPDATE = "control_update"


    /*
     * 首页tab跟房 配置项
     */
    @DevPandoraToggle(name = "首页跟房", desc = "true为开启，false为关闭，默认为true", defValue = "true")
    private const val CONTROL_HOME_FLOW_ROOM = "control_home_flow_room"


    /*
     * 是否展示钱包
     */
    @DevPandoraToggle(
        name = "Wallet入口",
        desc = "0：代表开关关闭,1,2则代表了两个位置都打开1：代表avatar页面2：代表我的页面",
        defValue = "0,"
    )
    private const val CONTROL_WALLET_ENTRANCE = "control_wallet_entrance"

    /*
     * 视频流视频预加载个数和Size
     */
    @DevPandoraToggle(
        name = "预加载视频流视频",
        desc = "格式为：预加载多少个视频,每个视频加载多少MB，默认为:2,0.5 表示预加载后面2个视频的前0.5MB数据",
        defValue = "2,0.5"
    )
    private const val CONTROL_VIDEO_FEED_PRELOAD = "control_video_feed_preload"

    /**
     * This is the same list as the default passed for controlShareScene, declared as a const so
     * the annotation can use it.
     */
    private const val DEFAULT_SHARE_CONFIG = "1,2,3,4,5,6,7"

    @DevPandoraToggle(
        name = "消息提示关闭入口展示",
        desc = "默认false ，展示当前线上状态：im消息弹窗上没有“免打扰”按钮,true：在im消息弹窗上下发“免打扰”icon按钮并在【设置】列表新增“允许消息提醒”的开关",
        defValue = "false"
    )
    private const val CONTROL_IM_TIP_CLOSE = "control_im_ups_cancel_add"

    @DevPandoraToggle(
        name = "超级推荐位优化",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_GAME_SUGGESTION_OPTIMIZE = "control_gpark_poprecommend_newstyle_01"

    @DevPandoraToggle(
        name = "弹幕样式的MGS",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val MGS_BULLET_CHAT = "mgs_bullet_chat"

    /**
     * 是否展示反馈入口
     */
    @DevPandoraToggle(
        name = "控制Avatar页面反馈入口展示",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_FEEDBACK = "control_avatar_feedback"

    /**
     * 开启养娃入口
     */
    @DevPandoraToggle(
        name = "开启养娃入口",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_AVATAR_BABY = "control_avatar_baby"

    /**
     * 角色-空间音效
     */
    @DevPandoraToggle(
        name = "空间音效功能",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_SPACE_VOICE = "control_space_voice"

    /**
     * style社区-feed开关
     */
    @DevPandoraToggle(
        name = "style社区开关",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_STYLE_COMMUNITY = "control_style_community"

    @DevPandoraToggle(name = "新消息中心样式(消息中心优化)", desc = "默认：false 关闭， true 打开", defValue = "false")
    private const val NEW_STYLE_MESSAGE = "new_style_message"

    @DevPandoraToggle(name = "发言时提示设置账密V7", desc = "控制发言时是否提示设置账密V7，默认true", defValue = "true")
    private const val PUBLISH_SETUP_ACCOUNT_SWITCH = "publish_setup_account_switch"

    @DevPandoraToggle(
        name = "搜索筛选功能",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val IS_SEARCH_FILTER_SHOW = "is_search_filter_show"

    /**
     * ts游戏资源存储自动清理分配的上限额度
     */
    @DevPandoraToggle(
        name = "ts游戏资源存储自动清理分配的上限额度",
        desc = "设备存储空间GB_MW存储上限GB",
        defValue = "0_2,14_2,30_3,60_4"
    )
    private const val CONTROL_MW_STORAGE_AUTO_LIMIT = "control_mw_storage_auto_limit"

    /**
     * initShare parses this list: tokens 1 to 7 map to the SHARE_* constants, and 0 disables every
     * share flag.
     */
    @DevPandoraToggle(
        name = "分享入口展示开关",
        desc = "0全部关闭\n" +
                "1个人主页\n" +
                "2视频流\n" +
                "3帖子\n" +
                "4pgc\n" +
                "5ugc\n" +
                "6短剧\n" +
                "7截图",
        defValue = DEFAULT_SHARE_CONFIG
    )
    private const val CONTROL_SHARE_SCENE = "control_share_scene"

    /**
     * 头像分享
     */
    @DevPandoraToggle(
        name = "角色截图分享",
        desc = "默认：开 true",
        defValue = "true"
    )
    private const val CONTROL_AVATAR_SHARE = "avatar_share"

    /**
     * 七日签到提醒开关
     */
    @DevPandoraToggle(
        name = "七日签到提醒开关",
        desc = "控制用户侧是否展示七日签到提醒的开关, 默认关闭false",
        defValue = "false"
    )
    private const val CONTROL_SEVEN_DAY_SIGN_IN_REMIND = "control_dailybonus_show_tips"

    @DevPandoraToggle(
        name = "mgs迁移至mw",
        desc = "true为开启，false为关闭，默认为false",
        defValue = "false"
    )
    private const val CONTROL_MW_MGS = "control_mw_mgs"

    /**
     * snapchatShareVersion reads this as an Int, whose values match the SNAPCHAT_SHARE_*
     * constants.
     */
    @DevPandoraToggle(name = "snapchat分享模式开关", desc = "1=系统,2=sdk", defValue = "1")
    private const val CONTROL_SHARE_SNAPCHAT = "control_share_snapchat"

    /**
     * tiktokShareVersion reads this as an Int, whose values match the TIKTOK_SHARE_* constants.
     */
    @DevPandoraToggle(name = "tiktok分享模式开关", desc = "1=系统,2=老sdk,3=新sdk", defValue = "1")
    private const val CONTROL_SHARE_TIKTOK = "control_share_tiktok"

    /**
     * 引导通知权限开关
     */
    @DevPandoraToggle(name = "引导通知权限开关", desc = "true为开启，false为关闭，默认为false", defValue = "false")
    private const val CONTROL_SYSTEM__NOTIFICATION = "control_steer_system_notification"

    /**
     * hasSelectMode treats 0 as off. Per the description, 1 and 2 choose which list appears on
     * top.
     */
    @DevPandoraToggle(
        name = "模式选择开关",
        desc = "0：关闭功能\n1 打开功能，世界地图（横屏）在上\n2 打开功能，派对列表（竖屏）在上",
        defValue = "0"
    )
    private const val CONTROL_SELECT_MODE = "control_mode_select"

    /**
     * 首页顶部反馈入口是否展示
     */
    @DevPandoraToggle(name = "首页顶部反馈入口是否展示", desc = "true为开启，false为关闭，默认为true", defValue = "true")
    private const val CONTROL_PARTY_FEEDBACK_SWITCH = "control_party_feedback_switch"

    /**
     * 首页推荐一行三个
     */
    @DevPandoraToggle(
        name = "推荐一行三个是否展示",
        desc = "0：不展示\n1：显示精选一行三个\n2：展示推荐一行三个",
        defValue = "1"
    )
    /**
     * recommendStatus reads this as an Int; a value of 0 makes both recommend getters false.
     */
    private const val CONTROL_PARTY_CONTENT_RECOMMENDATION = "control_party_content_recommendation"

    @DevPandoraToggle(name = "PGC游戏列表", desc = "默认为开:true 关闭:false", defValue = "true")
    private const val CONTROL_AVATAR_GAMELIST = "control_avatar_gamelist"

    /**
     * This Int is passed to AvatarLoadingStrategy.create, and the description lists values 0
     * through 3.
     */
    @DevPandoraToggle(
        name = "角色加载网络优化",
        desc = "默认旧版本:0\n带优化1、2、3:1\n带优化4:2 \n带优化1、2、3、4:3",
        defValue = "0"
    )
    private const val CONTROL_AVATAR_LOADING = "control_avatar_network"

    @DevPandoraToggle(name = "Moment拍剧模板", desc = "默认为开:true 关闭:false", defValue = "true")
    private const val CONTROL_AVATAR_MOMENTLIST = "control_avatar_momentlist"

    @DevPandoraToggle(
        name = "控制签到弹窗",
        desc = "0：关闭；1：只弹1次；2：没完成签到就弹；",
        defValue = "0"
    )
    private const val CONTROL_DAILYBONUS_SHOW_POPUP = "control_dailybonus_show_popup"

    @DevPandoraToggle(name = "增加IM互动提示+入口", desc = "默认：false 关闭 ,true:开启", defValue = "false")
    private const val CONTROL_IM_ENTRANCE = "control_im_ups_entrance_add"

    @DevPandoraToggle(name = "ts游戏资源存储自动清理开关", desc = "false：关闭。true：开启", defValue = "false")
    private const val CONTROL_MW_STORAGE_AUTO_CLEANUP = "control_mw_storage_auto_cleanup"

    @DevPandoraToggle(name = "profile页是否开启ugc作品tab", desc = "开启true，关闭false，默认为true", defValue = "true")
    private const val CONTROL_PROFILE_UGC = "control_profile_ugc"

    @DevPandoraToggle(name = "精选页增加悬浮ICON入口", desc = "默认为关:false 开启:true", defValue = "false")
    private const val CONTROL_ROBUX_ACTIVITY = "control_robux_activity"

    @DevPandoraToggle(name = "领奖次数配置", desc = "默认为 0", defValue = "0")
    private const val CONTROL_ROBUX_NUMBER = "control_robux_number"

    /**
     * tsGamePreDownloadSecond reads this as an Int, and only its sign decides whether pre-download
     * is on.
     */
    @DevPandoraToggle(name = "是否开启预下载", desc = ">=0 为开启，<0 为关闭，默认为 -1", defValue = "-1")
    private const val CONTROL_TS_GAME_PRE_DOWNLOAD = "control_ts_game_pre_download"

    @DevPandoraToggle(name = "视频流视频发布", desc = "true为开启，false为关闭，默认为false", defValue = "false")
    private const val CONTROL_VIDEO_PUBLISH_ENTRANCE = "control_video_publish_entrance"

    @DevPandoraToggle(name = "穿搭分享功能开关", desc = "true为开启，false为关闭，默认为false", defValue = "false")
    private const val ENABLE_POST_SHARE_OUTFIT = "control_tryon_share"

    @DevPandoraToggle(name = "个人主页装备栏展示", desc = "true 展示; false 不展示（默认）", defValue = "false")
    private const val MY_POFILE_EQUIPMENT_SHOW = "my_pofile_equipment_show"

    @DevPandoraToggle(name = "个人主页素材库底栏开关", desc = "true 展示; false 不展示（默认）", defValue = "false")
    private const val MY_POFILE_LIBRARY_TAB_SHOW = "my_pofile_library_tab_show"

    /**
     * The annotation default is one space, and rsConfig passes the same space as its fallback.
     */
    @DevPandoraToggle(name = "底层参数rsConfigArr", desc = "底层参数rsConfigArr", defValue = " ")
    private const val RS_CONFIG_ARR = "rsConfigArr"

    /**
     * This constant has a lower-case name but is read by isOpenAdFake like the upper-case keys.
     */
    @DevPandoraToggle(name = "广告-是否开启广告fake功能", desc = "默认：false 关 ", defValue = "false")
    private const val control_ad_isfake = "control_ad_isfake"
}
