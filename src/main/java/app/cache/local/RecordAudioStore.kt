/*
 * Holds one persisted MMKV flag that turns audio capture on or off for screen recording.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.storage3.boolean
import com.tencent.mmkv.MMKV

/**
 * 录屏音频的开关
 *
 */
class RecordAudioStore(override val mmkv: MMKV) : MmkvOwner {

    var isRecordAudio by mmkv.boolean("KEY_RECORD_AUDIO")

    companion object
}
