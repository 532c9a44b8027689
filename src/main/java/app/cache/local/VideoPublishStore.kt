/*
 * Keeps per-user video publish state: how many times the guide was shown, and whether the publish
 * rules were read.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.boolean
import app.storage3.int
import com.tencent.mmkv.MMKV

/**
 * 游戏视频发布
 */
class VideoPublishStore(override val mmkv: MMKV, private val userInfo: UserStorage) : MmkvOwner {

    /**
     * The key embeds userInfo.uuid as it is read at construction, so a later change to the uuid
     * does not move these values.
     */
    var videoPublishGuideShowCount by
        mmkv.int("key_video_publish_guide_show_count_${userInfo.uuid}", 0)

    var hasReadPublishRule by
        mmkv.boolean("key_video_publish_read_status_${userInfo.uuid}", false)

    companion object
}
