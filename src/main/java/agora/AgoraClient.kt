/*
 * Wraps a single Agora RTC engine, plus an optional local spatial audio engine, in a singleton
 * coroutine scope that runs on the main thread under a supervisor job. initSdk stores the app id
 * and the spatial flag. It then builds the engines once, under a mutex, on the IO dispatcher and
 * notifies the registered listeners. Mute and position calls go to the spatial engine when spatial
 * audio is on, and to the RTC engine otherwise. Positions arrive in centimeters and are converted
 * to meters. A channel switch while joined first leaves the channel, then polls the event
 * dispatcher's joined flag on a worker thread before joining again.
 */
package agora

import android.text.TextUtils
import app.config.AppConfig
import app.hotfix.model.PatchCallback
import app.logging.Logger2
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.UserInfo
import io.agora.spatialaudio.ILocalSpatialAudioEngine
import io.agora.spatialaudio.LocalSpatialAudioConfig
import io.agora.spatialaudio.RemoteVoicePositionInfo
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object AgoraClient : CoroutineScope
{
	// Logs the full stack trace of any uncaught coroutine failure in this scope instead of letting
	// it propagate. Because the parent is a SupervisorJob, one failed launch does not cancel the
	// others.
	private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler
	{
		override fun handleException(context: CoroutineContext, exception: Throwable)
		{

			val errors = StringWriter()
			exception.printStackTrace(PrintWriter(errors, true))

			Logger2.instance.info("--------AgoraClient : ${errors}")
		}
	}

	private val job = SupervisorJob()

	override val coroutineContext: CoroutineContext
		get() = job + Dispatchers.Main + exceptionHandler

	private var appId: String? = null
	// Counts 20 ms sleeps in waitAndSwitchChannel. Only a completed join in switchChannel resets
	// it to 0, so a later wait may start above 10 and skip the minimum delay.
	private var switchWaitCount = 0

	private var rtcEngine: RtcEngine? = null
	private var spatialAudioEngine: ILocalSpatialAudioEngine? = null
	private val engineMutex = Mutex()
	// Read when the engines are created, so changing it through initSdk after the RTC engine
	// exists never creates a spatial engine.
	private var spatialAudioEnabled = false

	private var eventHandler = AgoraEventDispatcher()
	// Keyed by caller-chosen strings, and mirrored into eventHandler so that SDK events reach the
	// same callbacks.
	private var listeners = HashMap<String, PatchCallback>()

	// The direction vectors below stay fixed and go to the spatial engine unconverted. Forward is
	// +x, up is +y and right is +z.
	private val originPosition = floatArrayOf(0.0f, 0.0f, 0.0f)
	private val forwardVector = floatArrayOf(1.0f, 0.0f, 0.0f)
	private val upVector = floatArrayOf(0.0f, 1.0f, 0.0f)
	private val rightVector = floatArrayOf(0.00f, 0.00f, 1.0f)
	private var inChannel = false


	// A second listener under an existing key is silently ignored and never reaches eventHandler.
	fun addListener(key: String, listener: PatchCallback)
	{
		if (!listeners.containsKey(key))
		{
			listeners[key] = listener
			eventHandler.addListener(listener)
		}
	}

	// Divides each of the first three components by 100, so [150, 0, -20] becomes [1.5, 0, -0.2].
	// Extra components are dropped. An array shorter than 3 throws, and the input comes back
	// unconverted.
	fun centimetersToMeters(arr: FloatArray): FloatArray
	{
		return try
		{
			val newArr = FloatArray(3)
			newArr[0] = arr[0] / 100
			newArr[1] = arr[1] / 100
			newArr[2] = arr[2] / 100
			newArr
		}
		catch (e: java.lang.Exception)
		{
			e.printStackTrace()
			arr
		}
	}

	fun enableAudio()
	{
		val status = rtcEngine?.enableAudio()
		Logger2.instance.debug("mgs_audio enableAudio $status")
	}

	fun enableLocalAudio(enabled: Boolean)
	{
		val status = rtcEngine?.enableLocalAudio(enabled)
		Logger2.instance.debug("mgs_audio enableLocalAudio:$status")
	}

	// The mutex ensures that concurrent callers, such as initSdk and registerLocalUserAccount,
	// create at most one engine. The early returns exit through withLock, which still releases the
	// lock. The result is null when appId is empty or creation throws.
	private suspend fun ensureRtcEngineReady(): RtcEngine?
	{
		return engineMutex.withLock {
		if (rtcEngine != null)
		{
			return rtcEngine
		}
		else
		{
			Logger2.instance.withTag("Wn_AgoraClient").debug("MGS - ensureRtcEngineReadyLock")
			if (TextUtils.isEmpty(appId))
			{
				return null
			}
			else
			{
				try
				{
					var logConfig = RtcEngineConfig.LogConfig()
					if (AppConfig.isDebuggable())
					{
						logConfig.level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
					}
					else
					{
						logConfig.level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_NONE)
					}

					logConfig.filePath = "${AppConfig.logDirectory()}/agora.log"
					// 20 * 1024 KB is 20480 KB.
					logConfig.fileSizeInKB = 20 * 1024	//	max size 20m

					val rtcEngineConfig = RtcEngineConfig()
					rtcEngineConfig.mAppId = appId
					rtcEngineConfig.mEventHandler = eventHandler.eventHandler
					rtcEngineConfig.mContext = AppConfig.context()
					rtcEngineConfig.mLogConfig = logConfig

					rtcEngine = RtcEngine.create(rtcEngineConfig)
					rtcEngine?.apply {
						setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
						setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT), Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING))
						// Reports speaker volumes every 200 ms with smoothing factor 3.
						enableAudioVolumeIndication(200, 3, false)
						setAINSMode(true, 0)
						enableAudio()
					}

					if (spatialAudioEnabled)
					{
						spatialAudioEngine = ILocalSpatialAudioEngine.create()
						var spatialAudioConfig = LocalSpatialAudioConfig()
						spatialAudioConfig.mRtcEngine = rtcEngine
						spatialAudioEngine?.initialize(spatialAudioConfig)
					}
				}
				catch (e: Exception)
				{
					e.printStackTrace()
					return null
				}
			}

			return rtcEngine
		}
		}
	}

	// Returns 0 when no engine exists yet; otherwise it returns whatever uid the SDK wrote into
	// info.
	fun getUidByAccount(account: String): Int
	{
		if (rtcEngine != null)
		{
			val info = UserInfo()
			rtcEngine?.getUserInfoByUserAccount(account, info)
			return info.uid
		}
		return 0
	}

	fun getUserAccount(uid: Int): String?
	{
		if (rtcEngine != null)
		{
			val info = UserInfo()
			rtcEngine?.getUserInfoByUid(uid, info)
			return info.userAccount
		}
		return null
	}

	// Does nothing unless spatial audio is enabled. It mutes all remote streams through the
	// spatial engine, sets a receive range of 10 with distance unit 1.0 and at most 16 audible
	// streams, then places the local user at the origin.
	fun initSpatialAudio()
	{
		if (!spatialAudioEnabled)
		{
			return
		}

		muteAllRemoteAudio(true)
		val recvRangeStatus = spatialAudioEngine?.setAudioRecvRange(10.0f)
		val distanceUnitStatus = spatialAudioEngine?.setDistanceUnit(1.0f)
		val maxRecvCountStatus = spatialAudioEngine?.setMaxAudioRecvCount(16)
		Logger2.instance.debug("mgs_audio initAudioSpace:$recvRangeStatus $distanceUnitStatus $maxRecvCountStatus")
		updateSelfPosition(originPosition)
	}

	// appId and the flag are set synchronously before the launch, so ensureRtcEngineReady sees
	// them. Only when the engine exists are inChannel set to true and every listener's
	// onInitSuccess called on the main thread. A failed creation gives no callback.
	fun initSdk(appId: String, enableSpatialAudio: Boolean): Job
	{
		this.appId = appId
		spatialAudioEnabled = enableSpatialAudio

		return launch(Dispatchers.IO)
		{
			val rtcEngine = ensureRtcEngineReady()
			if (rtcEngine != null)
			{

				setInChannel(true)
				withContext(Dispatchers.Main)
				{
					for ((key, value) in listeners)
					{
						value.onInitSuccess()
					}
				}
			}
		}
	}

	// Reflects only setInChannel and initSdk, not the joined flag that channel switching consults.
	fun isInChannel(): Boolean
	{
		return inChannel
	}

	// The channel name is only logged. The leave runs asynchronously on IO.
	fun leaveChannel(channelName: String?) = launch(Dispatchers.IO)
	{
		Logger2.instance.withTag("Wn_AgoraClient").info("leaveChannel $channelName")
		rtcEngine?.leaveChannel()
	}

	fun muteAllRemoteAudio(muted: Boolean)
	{
		if (spatialAudioEnabled)
		{
			spatialAudioEngine?.muteAllRemoteAudioStreams(muted)
		}
		else
		{
			rtcEngine?.muteAllRemoteAudioStreams(muted)
		}
	}

	// Unlike the remote mute calls, this always also mutes through the RTC engine, and only that
	// engine's status is logged.
	fun muteLocalAudio(muted: Boolean)
	{
		if (spatialAudioEnabled)
		{
			spatialAudioEngine?.muteLocalAudioStream(muted)
		}

		val status = rtcEngine?.muteLocalAudioStream(muted)
		Logger2.instance.debug("mgs_audio muteLocalAudioStream:$status muted:$muted")
	}

	fun muteRemoteAudio(uid: Int, muted: Boolean)
	{
		if (spatialAudioEnabled)
		{
			spatialAudioEngine?.muteRemoteAudioStream(uid, muted)
		}
		else
		{
			rtcEngine?.muteRemoteAudioStream(uid, muted)
		}
	}

	// Waits for engine creation first, so it works before initSdk's job finishes. Without an app
	// id the engine stays null, and only the log line runs.
	fun registerLocalUserAccount(appId: String, account: String) = launch(Dispatchers.IO)
	{
		ensureRtcEngineReady()
		rtcEngine?.registerLocalUserAccount(appId, account)
		Logger2.instance.withTag("Wn_AgoraClient").info("registerLocalUserAccount $appId $account")
	}

	// Unknown keys are a no-op.
	fun removeListener(key: String)
	{
		val listener = listeners[key]
		if (listener == null)
		{
			return
		}
		listeners.remove(key)
		eventHandler.removeListener(listener)
	}

	fun removeRemotePosition(uid: Int)
	{
		spatialAudioEngine?.removeRemotePosition(uid)
	}

	fun renewToken(token: String?) = launch(Dispatchers.IO)
	{
		Logger2.instance.withTag("Wn_AgoraClient").info("renewToken")
		rtcEngine?.renewToken(token)
	}

	fun setClientRoleBroadcaster()
	{
		val status = rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
		Logger2.instance.debug("mgs_audio setClientRoleBroadcaster status:$status")
	}


	fun setInChannel(inChannel: Boolean)
	{
		this.inChannel = inChannel
	}

	fun setRecordingSignalVolume(volume: Int)
	{
		rtcEngine?.adjustRecordingSignalVolume(volume)
	}

	fun resetRemotePosition(uid: Int)
	{
		updateRemotePosition(uid, originPosition)
	}

	// Runs on the main thread. If a channel is still joined, the join is deferred to the
	// leave-and-wait path and this call returns. Otherwise it joins as a broadcaster publishing
	// the microphone, under the user account uuid.
	fun switchChannel(token: String, channelName: String, uuid: String) = launch(Dispatchers.Main) {
		if (switchChannelIfInChannel(token, channelName, uuid))
		{
			return@launch
		}

		enableAudio()
		enableLocalAudio(true)

		var options = ChannelMediaOptions()
		options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
		options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
		options.publishMicrophoneTrack = true

		val status = rtcEngine?.joinChannelWithUserAccount(token, channelName, uuid, options)
		switchWaitCount = 0
		Logger2.instance.withTag("Wn_AgoraClient").info("switchChannel $channelName uuid: $uuid status:$status")
	}


	// Uses eventHandler.joined rather than inChannel. Because leaveChannel completes
	// asynchronously, the wait runs on a separate thread so the main thread is not blocked.
	// Returns true when the join has been deferred.
	private fun switchChannelIfInChannel(token: String, newChannelName: String, account: String):Boolean
	{
		var isInChannel = eventHandler.joined.get()
		Logger2.instance.debug("checkInChannel() channelName $newChannelName isInChannel $isInChannel")
		if (isInChannel)
		{
			leaveChannel(newChannelName)
			var worker = Thread {
				waitAndSwitchChannel(newChannelName, token, account)
			}
			worker.start()
			return true
		}
		else
		{
			return false
		}
	}

	// Blocks its worker thread. An interrupted sleep is logged and still counted, and the final
	// switchChannel call launches back onto the main thread.
	private fun waitAndSwitchChannel(newChannelName: String, token: String, account: String)
	{
		// Sleeps in 20 ms steps. It waits while the event handler still reports being in a
		// channel, and for at least 10 steps (about 200 ms) counted from the current
		// switchWaitCount. switchChannel resets the count to 0 only after a join.
		while (eventHandler.joined.get() || switchWaitCount < 10)
		{
			try
			{
				Thread.sleep(20)
			}
			catch (e: InterruptedException)
			{
				e.printStackTrace()
			}
			switchWaitCount++
		}
		Logger2.instance.withTag("Wn_AgoraClient").debug("continue switchChannel() channelName $newChannelName isInChannel ${eventHandler.joined.get()}")
		// This re-enters switchChannel, which checks the channel state again. If the engine still
		// reports in channel, another leave and wait follow.
		switchChannel(token, newChannelName, account)
	}

	// Only the position changes per call; forward stays the fixed +x vector. Without a spatial
	// engine the status is null and nothing moves.
	fun updateRemotePosition(id: Int, arr: FloatArray) = launch(Dispatchers.IO) {

		var convertArr = centimetersToMeters(arr)

		val info = RemoteVoicePositionInfo()
		info.position = convertArr
		info.forward = forwardVector
		var status = spatialAudioEngine?.updateRemotePosition(id, info)
		Logger2.instance.debug("mgs_audio updateRemotePosition:$status  $convertArr")
	}

	// Converts the position to meters and passes the fixed forward, up and right vectors.
	fun updateSelfPosition(arr: FloatArray) = launch(Dispatchers.IO) {
		var convertArr = centimetersToMeters(arr)
		var status = spatialAudioEngine?.updateSelfPosition(convertArr, forwardVector, upVector, rightVector)
		Logger2.instance.debug("mgs_audio updateSelfPosition:$status $convertArr")
	}
}
