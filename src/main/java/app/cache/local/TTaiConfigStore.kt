/*
 * Stores configuration strings in an MMKV instance, with each entry keyed by an integer id that is
 * turned into a prefixed string key. Lists of TTaiConfig entries are written through saveConfigs
 * and saveConfig. The same keys are then read back through the named delegated properties, each
 * bound to a fixed id and a default, or through getConfigValue for any id. removeConfig deletes an
 * entry by id. Every path builds its key with keyFor, so writers and readers must agree on the
 * prefix and on each id.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.MmkvPropertyDelegate
import app.storage3.MmkvStringProperty
import com.talrotix.gpark.data.model.TTaiConfig
import com.tencent.mmkv.MMKV

/**
 * The mmkv instance is exposed through MmkvOwner and is passed to every property delegate below.
 * The same instance is also used directly by the put, get and remove calls, so all of them share
 * one store.
 */
class TTaiConfigStore(
    override val mmkv: MMKV
) : MmkvOwner {

    /**
     * Each delegated property pairs a fixed id with its own default. For example, keyFor(100000)
     * yields "ttai_key_id_100000", the same key saveConfig writes for a TTaiConfig whose id is
     * 100000.
     */
    val qRTrustedDomainValue by MmkvPropertyDelegate(
        keyFor(100000),
        MmkvStringProperty(mmkv, DEF_TRUST_DOMAIN)
    )
    val drabeRoFastTag by MmkvPropertyDelegate(
        keyFor(100101),
        MmkvStringProperty(mmkv, DEF_QUICK_EVALUATE)
    )
    /**
     * Unlike the other properties, this one and suggestGameIdList are var and pass an empty string as the
     * default instead of a DEF_ constant.
     */
    var systemNotification by MmkvPropertyDelegate(
        keyFor(100001),
        MmkvStringProperty(mmkv, "")
    )
    var suggestGameIdList by MmkvPropertyDelegate(
        keyFor(101),
        MmkvStringProperty(mmkv, "")
    )
    val plazaInfo by MmkvPropertyDelegate(
        keyFor(100104),
        MmkvStringProperty(mmkv, DEF_PLAZA_INFO)
    )
    val reportUserReason by MmkvPropertyDelegate(
        keyFor(8016),
        MmkvStringProperty(mmkv, DEF_REPORT_USER_REASON)
    )
    val reportReviewReason by MmkvPropertyDelegate(
        keyFor(8015),
        MmkvStringProperty(mmkv, DEF_REPORT_REVIEW_REASON)
    )
    val reportLibraryReason by MmkvPropertyDelegate(
        keyFor(20241107),
        MmkvStringProperty(mmkv, DEF_REPORT_LIBRARY_REASON)
    )
    val defaultRoleList by MmkvPropertyDelegate(
        keyFor(10086),
        MmkvStringProperty(mmkv, DEF_DEFAULT_ROLES_LIST)
    )
    /**
     * Shares its default constant with defaultRoleList but is bound to a different id, 10091, so
     * the two values are stored under separate keys and change independently.
     */
    val defaultRoleListV2 by MmkvPropertyDelegate(
        keyFor(10091),
        MmkvStringProperty(mmkv, DEF_DEFAULT_ROLES_LIST)
    )
    val openSuggestionGame by MmkvPropertyDelegate(
        keyFor(102),
        MmkvStringProperty(mmkv, DEF_OPEN_SUGGESTION_GAME)
    )
    val editorMigrateMap by MmkvPropertyDelegate(
        keyFor(100303),
        MmkvStringProperty(mmkv, DEF_EDITOR_MIGRATE_MAP)
    )
    val drabeRoConfig by MmkvPropertyDelegate(
        keyFor(202377),
        MmkvStringProperty(mmkv, DEF_COMMENT_CONFIG)
    )
    val homeRoomGame by MmkvPropertyDelegate(
        keyFor(187818),
        MmkvStringProperty(mmkv, DEF_HOME_ROOM_GAME)
    )
    val roomTags by MmkvPropertyDelegate(
        keyFor(253001),
        MmkvStringProperty(mmkv, DEF_ROOM_TAGS)
    )
    val ageLimit by MmkvPropertyDelegate(
        keyFor(187807),
        MmkvStringProperty(mmkv, DEF_AGE_LIMIT)
    )
    val feedbackDiscord by MmkvPropertyDelegate(
        keyFor(1774),
        MmkvStringProperty(mmkv, DEF_FEEDBACK_DISCORD)
    )
    val recordSharePlatformConfig by MmkvPropertyDelegate(
        keyFor(231008),
        MmkvStringProperty(mmkv, DEF_RECORD_SHARE_PLATFORM_CONFIG)
    )
    val roleGameLoadTips by MmkvPropertyDelegate(
        keyFor(30010),
        MmkvStringProperty(mmkv, DEF_ROLE_GAME_LOAD_TIPS)
    )
    val roleGameLoadArtImgs by MmkvPropertyDelegate(
        keyFor(30011),
        MmkvStringProperty(mmkv, DEF_ROLE_GAME_LOAD_ART_IMGS)
    )
    val communityCircleId by MmkvPropertyDelegate(
        keyFor(1008),
        MmkvStringProperty(mmkv, DEF_COMMUNITY_CIRCLE_ID)
    )
    val videoPublishCircleId by MmkvPropertyDelegate(
        keyFor(1527),
        MmkvStringProperty(mmkv, DEF_VIDEO_PUBLISH_CIRCLE_ID)
    )
    val dsDetail by MmkvPropertyDelegate(
        keyFor(800003),
        MmkvStringProperty(mmkv, DEF_DS_DETAIL)
    )
    val dsItem by MmkvPropertyDelegate(
        keyFor(800004),
        MmkvStringProperty(mmkv, DEF_DS_ITEM)
    )
    val preloadAdGameItems by MmkvPropertyDelegate(
        keyFor(20240106),
        MmkvStringProperty(mmkv, DEF_SPLASH_PRELOAD_GAME_IDS)
    )
    val adConfig by MmkvPropertyDelegate(
        keyFor(227),
        MmkvStringProperty(mmkv, DEF_AD_CONFIG)
    )
    val selectModeGameInfo by MmkvPropertyDelegate(
        keyFor(1001),
        MmkvStringProperty(mmkv, DEF_SELECT_MODE_GAME_INFO)
    )
    val aiBotList by MmkvPropertyDelegate(
        keyFor(2016),
        MmkvStringProperty(mmkv, DEF_AI_BOT_LIST)
    )
    val imTips by MmkvPropertyDelegate(
        keyFor(20240913),
        MmkvStringProperty(mmkv, DEF_IM_TIPS)
    )

    /**
     * Writes config.value under keyFor(config.id) with no check on either field. A later save with
     * the same id replaces the earlier value.
     */
    fun saveConfig(
        config: TTaiConfig
    ) {
        mmkv.putString(
            keyFor(config.id), config.value
        )
    }

    fun saveConfigs(
        configs: List<TTaiConfig>
    ) {
        // Returns at once for an empty list; forEach over an empty list would also write nothing.
        if (configs.isEmpty()) return

        // Entries are written one at a time in list order. If two entries share an id, the value
        // from the later one is what remains stored.
        configs.forEach {
            saveConfig(it)
        }
    }

    /**
     * Every key in this class comes from here, so changing the prefix would leave all values
     * already stored under the old keys unreachable. Negative ids simply add a minus sign, e.g.
     * keyFor(-5) gives "ttai_key_id_-5".
     */
    fun keyFor(id: Int) = "ttai_key_id_$id"

    /**
     * 默认值是 ""
     */
    fun getConfigValue(
        id: Int,
        def: String = ""
    ): String {
        // MMKV's getString is a Java method whose result may be null. orEmpty maps null to "", so
        // callers always get a non-null String. The def argument is used when the key is absent.
        return mmkv.getString(keyFor(id), def).orEmpty()
    }

    fun removeConfig(id: Int) {
        // After removal, getConfigValue for this id returns whatever def its caller passes.
        mmkv.remove(
            keyFor(id)
        )
    }

    /**
     * These defaults are private constants, so only this class can use them. DEF_TRUST_DOMAIN is
     * the only one holding a non-empty value.
     */
    companion object {

        // 默认值
        private const val DEF_TRUST_DOMAIN = "*.trusted-domain.example"

        private const val DEF_AI_BOT_LIST = ""

        private const val DEF_QUICK_EVALUATE = ""

        private const val DEF_PLAZA_INFO = ""

        private const val DEF_HOME_ROOM_GAME = ""

        private const val DEF_OPEN_SUGGESTION_GAME = ""

        private const val DEF_REPORT_USER_REASON = ""

        private const val DEF_REPORT_REVIEW_REASON = ""

        private const val DEF_REPORT_LIBRARY_REASON = ""

        private const val DEF_DEFAULT_ROLES_LIST = ""

        private const val DEF_EDITOR_MIGRATE_MAP = ""

        private const val DEF_COMMENT_CONFIG = ""

        private const val DEF_ROOM_TAGS = ""

        private const val DEF_AGE_LIMIT = ""

        private const val DEF_FEEDBACK_DISCORD = ""

        private const val DEF_RECORD_SHARE_PLATFORM_CONFIG = ""

        private const val DEF_ROLE_GAME_LOAD_TIPS = ""

        private const val DEF_ROLE_GAME_LOAD_ART_IMGS = ""

        private const val DEF_COMMUNITY_CIRCLE_ID = ""

        private const val DEF_VIDEO_PUBLISH_CIRCLE_ID = ""

        private const val DEF_DS_DETAIL = ""

        private const val DEF_DS_ITEM = ""

        private const val DEF_AD_CONFIG = ""

        private const val DEF_SPLASH_PRELOAD_GAME_IDS = ""

        private const val DEF_SELECT_MODE_GAME_INFO = ""

        private const val DEF_IM_TIPS = ""
    }

}
