package app.engine

import agora.api.AudioEngineApi
import android.app.Activity
import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.hotfix.model.PatchCallback
import app.util2.SimpleActivityLifecycleCallbacks
import com.meta.audio.core.permission.AudioPermissionActivity
import com.meta.audio.core.permission.PermissionManager

/**
 * Voice chat of the MGS room, over the engine the host process was given (Agora in the game
 * process). Without an engine every call does nothing. The flag taken by the set*AudioEnabled calls
 * is a mute flag: true silences.
 */
object AudioEngine {
    @Volatile
    var engine: AudioEngineApi? = null
    private var context: Context? = null
    private var appId: String? = null
    private var channel: String? = null
    private var spatialEnabled = false
    private var switchCallback: ((Boolean) -> Unit)? = null

    fun init(context: Context, appKey: String?, appSecret: String?) {
        this.context = context.applicationContext ?: context
        AppConfig.init(context)
        appId = appKey
        // After the microphone request screen closes, the room learns whether it was granted.
        (this.context as? Application)?.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is AudioPermissionActivity) {
                    PermissionManager.notifyPermissionResult { granted -> switchCallback?.invoke(granted) }
                }
            }
        })
    }

    fun getContext(): Context = context ?: AppConfig.context()

    fun preloadNativeLibs() {
        engine?.preloadNativeLibs()
    }

    fun registerLocalUser(appId: String, openId: String) {
        engine?.registerLocalUserAccount(appId, openId)
    }

    fun getUuid(uid: Int): String? = engine?.getUserAccount(uid)

    fun getUid(uuid: String): Int = engine?.getUidByAccount(uuid) ?: 0

    /** Listens to the engine's events for channelId; the join itself follows in switchChannel. */
    fun joinChannel(channelId: String, listener: PatchCallback) {
        channel = channelId
        engine?.addListener(channelId, listener)
    }

    fun switchChannel(token: String, channelId: String, openId: String?, appId: String, spatialAudio: Boolean) {
        spatialEnabled = spatialAudio
        channel = channelId
        engine?.switchChannel(token, channelId, openId ?: "", appId.ifEmpty { this.appId ?: "" }, spatialAudio)
    }

    fun setChannelToken(token: String) {
        engine?.renewToken(token)
    }

    fun disableUserAudio(channelId: String) {
        engine?.leaveChannel(channelId)
    }

    fun removeUserStream(channelId: String) {
        engine?.removeListener(channelId)
        if (channel == channelId) channel = null
    }

    fun release() {
        channel?.let { disableUserAudio(it) }
        channel = null
    }

    fun resetChannel() {
        engine?.setClientRoleBroadcaster()
    }

    fun setAudioMode(volume: Int) {
        engine?.setRecordingSignalVolume(volume)
    }

    fun isSpatialEnabled(): Boolean = spatialEnabled

    fun updatePosition(uid: Int, position: FloatArray?) {
        if (position != null) engine?.updateRemotePosition(uid, position)
    }

    fun updateSelfPosition(position: FloatArray?) {
        if (position != null) engine?.updateSelfPosition(position)
    }

    fun setLocalAudioEnabled(muted: Boolean) {
        engine?.muteAllRemoteAudio(muted)
    }

    fun setUserAudioEnabled(openId: String, muted: Boolean) {
        engine?.muteRemoteAudio(openId, muted)
    }

    fun setSelfAudioEnabled(muted: Boolean) {
        engine?.muteLocalAudio(muted)
    }

    fun setSwitchCallback(callback: (Boolean) -> Unit) {
        switchCallback = callback
    }
}
