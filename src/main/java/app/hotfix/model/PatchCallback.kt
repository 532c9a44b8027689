package app.hotfix.model

/**
 * Events of the voice engine. Every method is abstract, so an implementer must override all of
 * them.
 */
interface PatchCallback {

    fun onInitSuccess()

    fun onUserRegistered(uid: Int, uuid: String)

    fun onUserUnregistered(uid: Int, reason: Int)

    fun onUserJoined(uid: Int, elapsed: Int)

    fun onLocalStreamFailed()

    fun onLeaveChannel(users: Int)

    fun onAudioVolumeIndication(speakers: List<AudioVolumeInfo>, totalVolume: Int)

    fun onExtraCallback(type: Int, vararg params: Any?)

    fun onNetConnection(routing: Int)

    fun onLocalVolume(channel: String, uid: Int, elapsed: Int)

    fun onJoinChannelSuccess(channel: String, account: String, elapsed: Int)

    fun onStreamMessage(uid: Int, account: String)

    fun onLocalAudioStateChanged(state: Int, error: Int)

    fun onSdkNetworkStatus(state: Int)
}
