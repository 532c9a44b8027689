/*
 * Receives the RTC engine's callbacks through eventHandler and fans them out to the registered
 * PatchCallback listeners, logging most of them on the way. It keeps the joined flag, which is set
 * on join and rejoin and cleared on leave. It also drives AgoraClient from a few events: spatial
 * audio is set up after joining, a remote position is reset when a user joins and removed when one
 * goes offline. Numeric uids are turned into account strings through UserIdMapper before reaching
 * listeners, with an empty string when no account is known. Several engine events arrive at
 * listener methods with different names.
 */
package agora

import agora.api.UserIdMapper
import app.hotfix.model.PatchCallback
import app.hotfix.model.AudioVolumeInfo as VolumeInfo
import app.logging.Logger2
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.UserInfo
import java.util.concurrent.atomic.AtomicBoolean

class AgoraEventDispatcher {

    /**
     * True from a successful join or rejoin until the next leave; public so callers can check
     * channel membership.
     */
    val joined = AtomicBoolean(false)
    /**
     * A plain unsynchronized list, iterated directly in registration order by every fan-out. A
     * callback added twice is notified twice, and removeListener drops only one occurrence.
     */
    private val listeners = ArrayList<PatchCallback>()

    // Only the first registered listener is notified
    private fun notifyConnectionState(code: Int) {
        for (listener in listeners) {
            listener.onSdkNetworkStatus(code)
            break
        }
    }

    // Only the first registered listener is notified
    private fun notifyTokenRequest() {
        for (listener in listeners) {
            listener.onLocalStreamFailed()
            break
        }
    }

    fun addListener(callback: PatchCallback) {
        listeners.add(callback)
    }

    fun removeListener(callback: PatchCallback) {
        listeners.remove(callback)
    }

    val eventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Logger2.root.info("onJoinChannelSuccess $channel  $uid  $elapsed")
            // Set before spatial audio setup and before the listeners run, so both already see
            // joined as true.
            joined.set(true)
            AgoraClient.initSpatialAudio()
            for (listener in listeners) {
                // Looked up once per listener; an unmapped uid reaches the listener as an empty
                // account.
                val account = UserIdMapper.getAccountByUid(uid)
                listener.onJoinChannelSuccess(channel, account ?: "", elapsed)
            }
        }

        override fun onRequestToken() {
            super.onRequestToken()
            Logger2.root.tag(TAG).info("onRequestToken")
            notifyTokenRequest()
        }

        // Sends the same notification as onRequestToken, so a listener cannot tell an expiring
        // token from one that is already needed. The token argument is not passed on.
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            Logger2.root.info("onTokenPrivilegeWillExpire")
            notifyTokenRequest()
        }

        override fun onLeaveChannel(stats: RtcStats) {
            Logger2.root.tag(TAG).info("onLeaveChannel : $stats")
            // Cleared before the listeners run, so a listener that checks joined sees false.
            joined.set(false)
            for (listener in listeners) {
                listener.onLeaveChannel(stats.users)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Logger2.root.tag(TAG).info("onUserOffline $uid  $reason")
            // The position is dropped before the listeners hear that the user went offline.
            AgoraClient.removeRemotePosition(uid)
            for (listener in listeners) {
                listener.onUserUnregistered(uid, reason)
            }
        }

        override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo) {
            super.onUserInfoUpdated(uid, userInfo)
            for (listener in listeners) {
                // Account updates reach listeners as onStreamMessage, carrying the uid and the new
                // account string.
                listener.onStreamMessage(uid, userInfo.userAccount)
            }
        }

        // Stats are neither logged nor forwarded.
        override fun onRtcStats(stats: RtcStats) {
        }

        override fun onError(err: Int) {
            Logger2.root.tag(TAG).info("MGS_onError $err")
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Logger2.root.tag(TAG).info("onRejoinChannelSuccess $channel  $uid $elapsed")
            joined.set(true)
            for (listener in listeners) {
                // A rejoin reaches listeners as onLocalVolume, with a null channel passed as an
                // empty string. Spatial audio is not set up again here.
                listener.onLocalVolume(channel ?: "", uid, elapsed)
            }
        }

        override fun onLastmileQuality(quality: Int) {
            Logger2.root.tag(TAG).info("onLastmileQuality $quality")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            AgoraClient.resetRemotePosition(uid)
            for (listener in listeners) {
                listener.onUserJoined(uid, elapsed)
            }
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            super.onLocalAudioStateChanged(state, error)
            Logger2.root.tag(TAG).info("onLocalAudioStateChanged  $state -- $error")
            for (listener in listeners) {
                listener.onLocalAudioStateChanged(state, error)
            }
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>,
            totalVolume: Int
        ) {
            // Ends early on an empty speaker array, so listeners never receive an empty volume
            // list.
            if (speakers.isEmpty()) {
                return
            }
            val list = arrayListOf<VolumeInfo>()
            speakers.forEach {
                val patch = VolumeInfo().also { api ->
                    api.ratio = it.voicePitch
                    api.uid = UserIdMapper.getAccountByUid(it.uid) ?: ""
                    api.intUid = it.uid
                    api.vad = it.vad
                    api.volume = it.volume
                }
                list.add(patch)
            }
            // The list is built once, and the same instance goes to every listener.
            for (listener in listeners) {
                listener.onAudioVolumeIndication(list, totalVolume)
            }
        }

        override fun onAudioRouteChanged(routing: Int) {
            Logger2.root.info("onAudioRouteChanged $routing")
            for (listener in listeners) {
                // Route changes reach listeners as onNetConnection with the raw routing code.
                listener.onNetConnection(routing)
            }
        }

        override fun onAudioPublishStateChanged(
            channel: String?, oldState: Int, newState: Int, elapseSinceLastState: Int
        ) {
            Logger2.root.info("onAudioPublishStateChanged $channel $oldState $newState $elapseSinceLastState")
        }

        override fun onLocalUserRegistered(uid: Int, userAccount: String?) {
            super.onLocalUserRegistered(uid, userAccount)
            for (listener in listeners) {
                listener.onUserRegistered(uid, userAccount ?: "")
            }
        }

        override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
            Logger2.root.tag(TAG)
                .info("onAudioQuality $uid, $quality, $delay, $lost")
            for (listener in listeners) {
                // Quality reports go through onExtraCallback with a fixed leading 10, followed by
                // uid, quality, delay and lost in that order.
                listener.onExtraCallback(10, uid, quality, delay, lost)
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Logger2.root.tag(TAG).info("onConnectionStateChanged - $state : $reason")
            // Reason 9 also sends the token-refresh signal before the state goes to the first
            // listener. Any other reason only passes the state on.
            if (reason == 9) {
                notifyTokenRequest()
            }
            notifyConnectionState(state)
        }

        // Only logged here; listeners learn of connection problems through
        // onConnectionStateChanged.
        override fun onConnectionInterrupted() {
            Logger2.root.tag(TAG).info("onConnectionInterrupted")
        }

        override fun onConnectionLost() {
            Logger2.root.tag(TAG).info("onConnectionLost")
        }
    }

    companion object {
        private const val TAG = "Wn_MyEngineEventHandler"
    }
}
