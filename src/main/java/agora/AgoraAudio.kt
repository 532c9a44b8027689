/*
 * Adapts AudioEngineApi onto AgoraClient. Each call except the native preload is forwarded as is.
 * The only logic here is joining a channel before the engine exists, and mapping an account name
 * to a numeric uid for muting one user. switchChannel needs the SDK ready, so when the client is
 * not yet in a channel it starts SDK setup first and defers the switch to a background coroutine.
 * preloadNativeLibs calls RtcEngineImpl directly, loading the native libraries before preloading
 * the extensions.
 */
package agora

import agora.api.AudioEngineApi
import agora.api.UserIdMapper
import app.hotfix.model.PatchCallback
import io.agora.rtc2.internal.RtcEngineImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AgoraAudio : AudioEngineApi {
    override fun muteAllRemoteAudio(muted: Boolean) {
        AgoraClient.muteAllRemoteAudio(muted)
    }

    override fun switchChannel(
        token: String,
        channel: String,
        account: String,
        appId: String,
        spatialAudio: Boolean
    ) {
        // isInChannel chooses between a direct switch and the setup path. appId and spatialAudio
        // are used only on the setup path, so they have no effect when a channel is already held.
        if (AgoraClient.isInChannel()) {
            AgoraClient.switchChannel(token, channel, account)
        } else {
            // initSdk returns a joinable task that completes when setup ends. This method returns
            // before then, so any switch happens later on an IO thread.
            val setup = AgoraClient.initSdk(appId, spatialAudio)
            // Wait for the SDK setup, then switch only if it made the client ready; a failed
            // engine creation ends here instead of polling forever
            GlobalScope.launch(Dispatchers.IO) {
                setup.join()
                if (AgoraClient.isInChannel()) {
                    AgoraClient.switchChannel(token, channel, account)
                }
            }
        }
    }

    override fun getUserAccount(uid: Int): String? {
        return AgoraClient.getUserAccount(uid)
    }

    /**
     * The two extension names are preloaded only after the native libraries are initialized.
     */
    override fun preloadNativeLibs() {
        RtcEngineImpl.initializeNativeLibs()
        RtcEngineImpl.preloadExtensions(
            null, arrayOf(
                "libagora_spatial_audio_extension",
                "libagora_ai_noise_suppression_extension"
            )
        )
    }

    override fun renewToken(token: String) {
        AgoraClient.renewToken(token)
    }

    override fun getUidByAccount(account: String): Int {
        return AgoraClient.getUidByAccount(account)
    }

    override fun updateRemotePosition(uid: Int, position: FloatArray) {
        AgoraClient.updateRemotePosition(uid, position)
    }

    override fun updateSelfPosition(position: FloatArray) {
        AgoraClient.updateSelfPosition(position)
    }

    override fun addListener(tag: String, listener: PatchCallback) {
        AgoraClient.addListener(tag, listener)
    }

    override fun leaveChannel(channel: String) {
        AgoraClient.leaveChannel(channel)
    }

    override fun setClientRoleBroadcaster() {
        AgoraClient.setClientRoleBroadcaster()
    }

    override fun muteRemoteAudio(account: String, muted: Boolean) {
        // The SDK mutes remote users by numeric uid, so the account string is mapped through
        // UserIdMapper first.
        AgoraClient.muteRemoteAudio(UserIdMapper.getUidByAccount(account), muted)
    }

    override fun removeListener(tag: String) {
        AgoraClient.removeListener(tag)
    }

    override fun registerLocalUserAccount(appId: String, userAccount: String) {
        AgoraClient.registerLocalUserAccount(appId, userAccount)
    }

    override fun muteLocalAudio(muted: Boolean) {
        AgoraClient.muteLocalAudio(muted)
    }

    override fun setRecordingSignalVolume(volume: Int) {
        AgoraClient.setRecordingSignalVolume(volume)
    }

    companion object
}
