/*
 * Relays game events from this process to MGSNotifyEventService through the IMGSNotifyEvent binder
 * interface. Each public send or receive method gets the target package, either passed in or
 * looked up from the game id, and packs its arguments into a JSON string for dispatchEvent.
 * dispatchEvent calls the remote interface directly when remoteEvent is set. Otherwise it installs
 * a fresh ServiceConnection that carries that one event and binds, so the event goes out once the
 * service connects. remoteEvent is shared by the connection callbacks and the death recipient,
 * which clears it and rebinds through startImService.
 */
package app.mgs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import app.logging.Logger2
import util.ProcessUtils
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import com.meta.mgsipclib.IMGSNotifyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext

object NotifyEventManager : CoroutineScope {
    @JvmStatic
    val instance: NotifyEventManager get() = this


    /**
     * Set only in onServiceConnected and cleared on disconnect or binder death. It is Volatile
     * because binderDied runs on a binder thread while the ServiceConnection callbacks run on the
     * main thread.
     */
    @Volatile
    private var remoteEvent: IMGSNotifyEvent? = null

    /**
     * Coroutines launched here run on the main dispatcher, and the SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    private var job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * This is the default connection, used when a bind happens before any event is queued
     * (bindNotifyService or startImService). It stores the interface and links death but delivers
     * nothing. setConnectCallback replaces it, and the replacement stays installed for later
     * binds.
     */
    private var connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            remoteEvent = null
            Logger2.tag("MgsNotifyEvent").d("onServiceDisconnected. tname: ${Thread.currentThread().name}")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            Logger2.tag("MgsNotifyEvent").d("mConnection currentProcess : ${ProcessUtils.currentProcessName()}")
            // If asInterface throws, the failure is swallowed and remoteEvent keeps its earlier
            // value, so the let below runs only when an interface is present.
            runCatching {
                remoteEvent = IMGSNotifyEvent.Stub.asInterface(service)
            }
            remoteEvent?.let {
                try {
                    Logger2.tag("MgsNotifyEvent").d("mConnection linkToDeath currentProcess : ${ProcessUtils.currentProcessName()}")
                    // Links the shared deathRecipient so that the death of the service process
                    // triggers a rebind.
                    it.asBinder().linkToDeath(deathRecipient, 0)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Replaces the current connection with one that runs callback once after its next successful
     * connect. Example: two events dispatched while disconnected create connections A and then B,
     * each with its own bind. When A connects it sends its event, sees that B is now current, and
     * unbinds itself. B sends the second event and stays bound.
     */
    private fun setConnectCallback(callback: () -> Unit) {
        connection = object : ServiceConnection {
            // Cleared after the first run, so a reconnect through this same connection object does
            // not send the event again.
            private var pendingCallback: (() -> Unit)? = callback

            override fun onServiceDisconnected(name: ComponentName?) {
                remoteEvent = null
                Logger2.tag("MgsNotifyEvent").d("onServiceDisconnected. tname: ${Thread.currentThread().name}")
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                Logger2.tag("MgsNotifyEvent").d("mConnection currentProcess : ${ProcessUtils.currentProcessName()}")
                runCatching {
                    remoteEvent = IMGSNotifyEvent.Stub.asInterface(service)
                }
                remoteEvent?.let {
                    try {
                        Logger2.tag("MgsNotifyEvent").d("mConnection linkToDeath currentProcess : ${ProcessUtils.currentProcessName()}")
                        it.asBinder().linkToDeath(deathRecipient, 0)
                        pendingCallback?.invoke()
                        pendingCallback = null
                        // A newer dispatch has replaced this connection. After delivering its own
                        // event it removes its death link and unbinds itself, leaving the binding
                        // to the current connection.
                        if (connection !== this) {
                            it.asBinder().unlinkToDeath(deathRecipient, 0)
                            runCatching { MgsInteractor.appContext?.unbindService(this) }
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Runs when the service process dies. It drops the dead interface so the next dispatch takes
     * the bind path, then rebinds at once through startImService with the default serviceOrder of
     * 0.
     */
    private val deathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            Logger2.tag("MgsNotifyEvent").d("binder died. tname: ${Thread.currentThread().name}")

            remoteEvent?.asBinder()?.unlinkToDeath(this, 0)
            remoteEvent = null
            //重连
            startImService()
        }

    }


    //玩家支付消息
    fun sendPayResultEvent(gameId: String, packageName: String, resultData: String) {
        Logger2.tag("MgsNotifyEvent")
            .d("payResultEvent --> packageName: $packageName, gameId: $gameId, resultData: $resultData")
        // The package name comes from the caller instead of the game-id lookup, and resultData is
        // forwarded as given, without being wrapped in JSON.
        dispatchEvent(packageName, "payResultEvent", resultData)
    }


    //发送私信
    fun sendPrivateMessage(gameId: String, message: String, roomIdFromCp: String?, toOpenid: String) {
        // Returns silently when mgsKv is absent or has no package for gameId, and the event is
        // dropped. The same guard opens most senders below.
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $message, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("message", message)
            // A null roomIdFromCp is left out of the payload, because org.json's put removes the
            // key when the value is null.
            put("roomIdFromCp", roomIdFromCp)
            put("toOpenid", toOpenid)
        }
        dispatchEvent(packageName, "sendPrivateMessageEvent", dataJson.toString())
    }

    //接受私信
    fun receivePrivateMessage(gameId: String, message: String, roomIdFromCp: String?, toOpenid: String) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $message, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("message", message)
            put("roomIdFromCp", roomIdFromCp)
            put("toOpenid", toOpenid)
        }
        // Same payload shape as sendPrivateMessage; only the event name differs.
        dispatchEvent(packageName, "receivePrivateMessageEvent", dataJson.toString())
    }

    //发送房间消息
    fun sendRoomMessage(gameId: String, message: String, roomIdFromCp: String) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $message, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("message", message)
            put("roomIdFromCp", roomIdFromCp)
        }
        dispatchEvent(packageName, "sendRoomMessageEvent", dataJson.toString())
    }

    //接受房间消息
    fun receiveRoomMessage(gameId: String, message: String, roomIdFromCp: String?, uuid: String) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("receiveRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $message, roomIdFromCp: $roomIdFromCp")


        // Runs on the main dispatcher. flowOn(Dispatchers.Default) moves only the upstream
        // repository work, so collect and dispatchEvent still run on main.
        launch {
            MgsInteractor.mgsRepository.getOpenIdByUuid(GetOpenIdByUuidRequest(uuids = arrayListOf(uuid), gameId = gameId))
                .flowOn(Dispatchers.Default).collect {
                    // The event is sent only if the lookup succeeded and its first entry matches
                    // the requested uuid with a non-null openId; any other result drops it without
                    // a log. Example: a request for uuid u that returns an empty list gives a null
                    // targetOpenId, so nothing is dispatched.
                    if (it.succeeded) {
                        val targetOpenId = it.data?.firstOrNull()
                        if (targetOpenId?.uuid == uuid && targetOpenId.openId != null) {
                            val dataJson = JSONObject().apply {
                                put("message", message)
                                put("roomIdFromCp", roomIdFromCp)
                                put("targetOpenId", targetOpenId.openId)
                            }
                            dispatchEvent(packageName, "receiveRoomMessageEvent", dataJson.toString())
                        }
                    }
                }
        }
    }

    //屏蔽玩家
    fun sendShieldUserEvent(gameId: String, openid: String, roomIdFromCp: String?, isOpen: Boolean) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, isOpen: $openid, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("openid", openid)
            put("roomIdFromCp", roomIdFromCp)
            put("isOpen", isOpen)
        }
        dispatchEvent(packageName, "shieldUserEvent", dataJson.toString())
    }

    //屏蔽所有玩家
    fun sendShieldAllUserEvent(gameId: String, isOpen: Boolean, roomIdFromCp: String?) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $isOpen, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("isOpen", isOpen)
            put("roomIdFromCp", roomIdFromCp)
        }
        dispatchEvent(packageName, "shieldAllUserEvent", dataJson.toString())
    }

    fun sendAudioConfigEvent(
        gameId: String,
        hasVoiceRoom: Boolean,
        othersVoiceStatus: Boolean,
        selfVoiceStatus: Boolean,
    ) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("audioConfigEvent --> gameId: $gameId, hasVoiceRoom: $hasVoiceRoom, othersVoiceStatus: $othersVoiceStatus, selfVoiceStatus: $selfVoiceStatus")
        val dataJson = JSONObject().apply {
            // Unlike most payloads, this one also carries gameId inside the JSON.
            put("gameId", gameId)
            put("hasVoiceRoom", hasVoiceRoom)
            put("othersVoiceStatus", othersVoiceStatus)
            put("selfVoiceStatus", selfVoiceStatus)
        }
        dispatchEvent(packageName, "audioConfigEvent", dataJson.toString())
    }

    //游戏跳转
    fun sendJumpGameEvent(gameId: String, packageName: String, targetGameId: String?) {
        Logger2.tag("MgsNotifyEvent")
            .d("jumpGameEvent --> packageName: $packageName, gameId: $gameId, targetGameId: $targetGameId")
        val dataJson = JSONObject().apply {
            put("targetGameId", targetGameId)
        }
        // A null targetGameId leaves the key out, so the payload becomes {}.
        dispatchEvent(packageName, "jumpGameEvent", dataJson.toString())
    }

    //退出游戏房间
    fun sendExitGameEvent(gameId: String) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("exitGameEvent --> packageName: $packageName , gameId: $gameId")
        // No payload is built, so dispatchEvent's default jsonData is sent.
        dispatchEvent(packageName, "exitGameEvent")
        // Room info is cleared as soon as dispatchEvent returns. When no interface is bound, this
        // happens before the event is delivered, because delivery waits for the connection.
        MgsInteractor.mgsRepository.clearMgsGameRoomInfo(packageName)
    }

    //房间销毁
    fun sendDestroyRoomEvent(gameId: String, roomIdFromCp: String?) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("destroyRoomEvent --> packageName: $packageName, gameId: $gameId, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("roomIdFromCp", roomIdFromCp)
        }
        dispatchEvent(packageName, "destroyRoomEvent", dataJson.toString())
    }

    //放弃退出
    fun cancelExitGameEvent(gameId: String) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("cancelExitGameEvent --> packageName: $packageName, gameId: $gameId")
        dispatchEvent(packageName, "cancelExitGameEvent")
    }

    //场内设置面板开关
    fun sendOpenSettingPanelEvent(gameId: String, packageName: String, isOpen: Boolean) {
        Logger2.tag("MgsNotifyEvent").d("openSettingPanelEvent --> packageName: $packageName, gameId: $gameId, isOpen: $isOpen")
        val dataJson = JSONObject().apply {
            put("isOpen", isOpen)
        }
        // packageName comes from the caller, so this event is sent even when mgsKv has no mapping
        // for gameId.
        dispatchEvent(packageName, "openSettingPannelEvent", dataJson.toString())
    }

    //用户进入房间
    fun sendJoinRoomEvent(gameId: String, packageName: String, roomIdFromCp: String?) {
        Logger2.tag("MgsNotifyEvent")
            .d("joinRoomEvent --> packageName: $packageName, gameId: $gameId, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("roomIdFromCp", roomIdFromCp)
            put("gameId", gameId)
        }
        dispatchEvent(packageName, "joinRoomEvent", dataJson.toString())
    }

    //音量变化
    fun sendAudioChangeEvent(
        gameId: String,
        openId: String,
        lastVolume: Int,
        nowVolume: Int,
        isOpenAudio: Boolean,
        roomIdFromCp: String?,
        ) {
        val packageName =
            MgsInteractor.mgsKv?.getMgsPackageName(gameId) ?: return
        Logger2.tag("MgsNotifyEvent")
            .d("audioChangeEvent --> gameId: $gameId, openId: $openId, lastVolume: $lastVolume, nowVolume: $nowVolume, isOpenAudio: $isOpenAudio, roomIdFromCp: $roomIdFromCp")
        val dataJson = JSONObject().apply {
            put("roomIdFromCp", roomIdFromCp)
            put("gameId", gameId)
            // openId goes out under the key targetOpenId, the same key receiveRoomMessage uses.
            put("targetOpenId", openId)
            put("lastVolume", lastVolume)
            put("nowVolume", nowVolume)
            put("isOpenAudio", isOpenAudio)
        }
        dispatchEvent(packageName, "audioChangeEvent", dataJson.toString())
    }


    /**
     * Central send path for every event above. When an interface is bound it calls notifyEvent
     * directly. runCatching swallows RemoteException and any other failure, so a send to a dying
     * service is lost and not retried.
     */
    private fun dispatchEvent(
        packageName: String,
        eventName: String,
        jsonData: String = "",
    ) {
        Logger2.tag("MgsNotifyEvent")
            .d("notifyEvent --- packageName: $packageName, eventName: $eventName, jsonData: $jsonData")
        // When disconnected, the event is captured in a new connection's callback and delivered
        // once the bind below connects. The null check and the later calls read remoteEvent
        // separately, so it can change between them; the ?. calls handle a null.
        if (remoteEvent == null) {

            //重连
            setConnectCallback {
                runCatching {
                    remoteEvent?.notifyEvent(eventName, packageName, jsonData)
                }
            }
            bindNotifyService()
        } else {
            runCatching {
                remoteEvent?.notifyEvent(eventName, packageName, jsonData)
            }
        }
    }

    /**
     * Binds with whatever connection is current, which after a disconnected dispatch is that
     * event's connection. Any exception from building the intent or binding is logged and not
     * rethrown.
     */
    fun bindNotifyService() {
        val context = MgsInteractor.appContext
        Logger2.tag("MgsNotifyEvent")
            .d("before bindService  currentProcess ${ProcessUtils.currentProcessName()}")
        try {
            val intent = Intent(context, MGSNotifyEventService::class.java)
            context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Logger2.tag("MgsNotifyEvent").e("bindService Error: ${e.toString()}")
        }
    }

    /**
     * Does the same bind as bindNotifyService but adds a serviceOrder extra to the intent;
     * binderDied calls it to reconnect. Failures are logged with the full stack trace, not just
     * the message.
     */
    fun startImService(serviceOrder: Int = 0) {
        val context = MgsInteractor.appContext
        Logger2.tag("MgsNotifyEvent").d("before startImService")
        try {
            val intent = Intent(context, MGSNotifyEventService::class.java)
            val bundle = Bundle().apply {
                putInt("serviceOrder", serviceOrder)
            }
            intent.putExtras(bundle)
            // This uses the current connection object, so after a death it reconnects through
            // whatever connection dispatchEvent last installed.
            context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            // Renders the stack trace into a string so it goes through Logger2 instead of stderr.
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter, true)
            e.printStackTrace(printWriter)
            val stackTrace = stringWriter.toString()
            Logger2.tag("MgsNotifyEvent")
                .e("startImService Error: ${stackTrace}")
        }
    }
}
