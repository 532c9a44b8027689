package agora.api

import app.hotfix.model.PatchCallback

/**
 * The voice engine as the MGS room sees it: one channel per room, users known by their account
 * (the player's open id), and the engine's events delivered to listeners registered by tag.
 */
interface AudioEngineApi {
    fun preloadNativeLibs()

    fun registerLocalUserAccount(appId: String, userAccount: String)

    /** Joins channel as account with token, leaving the current channel first. */
    fun switchChannel(token: String, channel: String, account: String, appId: String, spatialAudio: Boolean)

    fun leaveChannel(channel: String)

    fun renewToken(token: String)

    fun setClientRoleBroadcaster()

    fun setRecordingSignalVolume(volume: Int)

    fun muteLocalAudio(muted: Boolean)

    fun muteRemoteAudio(account: String, muted: Boolean)

    fun muteAllRemoteAudio(muted: Boolean)

    fun getUserAccount(uid: Int): String?

    fun getUidByAccount(account: String): Int

    fun updateSelfPosition(position: FloatArray)

    fun updateRemotePosition(uid: Int, position: FloatArray)

    fun addListener(tag: String, listener: PatchCallback)

    fun removeListener(tag: String)
}
