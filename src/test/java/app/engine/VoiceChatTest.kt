package app.engine

import agora.AgoraAudio
import android.os.Looper
import app.hotfix.model.AudioVolumeInfo
import app.hotfix.model.PatchCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Voice chat: the room joins its channel through AudioEngine and Agora's client, then leaves it. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class VoiceChatTest {
    private val events = mutableListOf<String>()

    private val listener = object : PatchCallback {
        override fun onInitSuccess() { events += "init" }
        override fun onJoinChannelSuccess(channel: String, account: String, elapsed: Int) { events += "joined $channel as $account" }
        override fun onLeaveChannel(users: Int) { events += "left" }
        override fun onUserRegistered(uid: Int, uuid: String) {}
        override fun onUserUnregistered(uid: Int, reason: Int) {}
        override fun onUserJoined(uid: Int, elapsed: Int) {}
        override fun onLocalStreamFailed() {}
        override fun onAudioVolumeIndication(speakers: List<AudioVolumeInfo>, totalVolume: Int) {}
        override fun onExtraCallback(type: Int, vararg params: Any?) {}
        override fun onNetConnection(routing: Int) {}
        override fun onLocalVolume(channel: String, uid: Int, elapsed: Int) {}
        override fun onStreamMessage(uid: Int, account: String) {}
        override fun onLocalAudioStateChanged(state: Int, error: Int) {}
        override fun onSdkNetworkStatus(state: Int) {}
    }

    private fun awaitEvent(event: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (event !in events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, event in events)
    }

    @Test
    fun joinsAndLeavesTheRoomChannel() {
        AudioEngine.engine = AgoraAudio()
        AudioEngine.init(RuntimeEnvironment.getApplication(), "voice-app", null)
        AudioEngine.joinChannel("room-7", listener)

        AudioEngine.switchChannel("token-1", "room-7", "open-42", "voice-app", false)
        awaitEvent("joined room-7 as open-42")
        assertEquals("open-42", AudioEngine.getUuid(AudioEngine.getUid("open-42")))

        AudioEngine.release()
        awaitEvent("left")
        // The engine tells its init on the main thread and the join from its own, in either order.
        assertEquals(listOf("init", "joined room-7 as open-42", "left").sorted(), events.sorted())
    }
}
