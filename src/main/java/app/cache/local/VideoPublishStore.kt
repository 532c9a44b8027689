package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.boolean
import app.storage3.int
import com.tencent.mmkv.MMKV

/**
 * 游戏视频发布
 */
class VideoPublishStore(private val mmkv: MMKV, private val userInfo: UserStorage) : MmkvOwner {
    override fun getMmkv(): MMKV = mmkv

    /**
     * Both keys include the uuid read when this store is built, so values are kept per account.
     */
    var videoPublishGuideShowCount by
        mmkv.int("key_video_publish_guide_show_count_${userInfo.getUuid()}", 0)

    var hasReadPublishRule by
        mmkv.boolean("key_video_publish_read_status_${userInfo.getUuid()}", false)

    companion object
}
