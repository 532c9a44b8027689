/*
 * Keeps MMKV-backed state for the raise-child game and, for each user uuid, the last system notice
 * marked read. That notice is stored as one "id|timestamp" string, which the getter splits back
 * into a pair.
 */
package app.cache.local

import app.logging.Logger2
import app.storage3.MmkvOwner
import app.storage3.boolean
import app.storage3.string
import com.tencent.mmkv.MMKV

/**
 * 养成记录
 */
class RaiseChildStore(override val mmkv: MMKV, private val userInfo: UserStorage) : MmkvOwner {

    var firstRaiseChildGame by mmkv.boolean("key_first_raise_child_game", true)

    var lastRaiseChildDay by mmkv.string("key_last_raise_child_day", "")

    /**
     * 获取本地做过已读标记的最后一条系统消息 index
     * @return first:noticeId second:通知时间
     */
    fun getLastRedSystemNotice(): Pair<String, Long>? {
        val key = "key_system_message_read_status_${userInfo.uuid}"
        val stored = mmkv.getString(key, null)
        Logger2.log("getLastRedSystemNotice notice:%s", stored)
        if (stored == null) return null
        // Any stored value with no '|' is rejected and gives null.
        if (!Regex(".*?\\|.*?").matches(stored)) return null
        val strings = stored.split("|")
        // A timestamp part that is not a number falls back to 0. For example, "n1|abc" gives
        // ("n1", 0).
        return Pair(strings[0], strings[1].toLongOrNull() ?: 0L)
    }

    fun setLastRedSystemNotice(noticeId:String, noticeTimestamp:Long) {
        Logger2.log("setLastRedSystemNotice noticeId:%s noticeTimestamp:%s", noticeId, noticeTimestamp)
        val key = "key_system_message_read_status_${userInfo.uuid}"
        mmkv.putString(key, "$noticeId|$noticeTimestamp")
    }

    companion object
}
