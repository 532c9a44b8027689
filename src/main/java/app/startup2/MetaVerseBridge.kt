/*
 * Wraps the MetaVerseCore proxy in one singleton that the host uses to start the engine, exchange
 * messages with it, launch games and drive its surface, focus and pause state. Every public call
 * runs its body inside runSafely, so the environment is made ready before the proxy is touched.
 * Messages pushed from the engine through onUECall are parsed once into ReceiveMsg and handed to
 * each registered receive listener, while sendMessage and callUE carry messages the other way.
 * Most calls catch proxy failures and log them or return a default, but isReady, getSurface,
 * getLifecycle, createGameView, isEngineAvailable, isConnected and isActive let exceptions
 * propagate.
 */
package app.startup2

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.view.Surface
import android.view.View
import androidx.lifecycle.Lifecycle
import app.bridge.HostBridgeMessages
import app.core2.LogUtils
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.meta.lib.mwbiz.bean.bridge.ReceiveMsg
import com.meta.lib.mwbiz.bean.bridge.ResponseMsg
import com.meta.lib.mwbiz.bean.bridge.SendMsg
import com.meta.lib.mwbiz.bean.game.GameViewParams
import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MetaVerseCore
import java.lang.reflect.Proxy
import obvovia.MWLifecycleRegistry
import obvovia.MWRegistry
import ugc.protocol.MWProtocolRegistry

object MetaVerseBridge {
    /**
     * Maps each caller's lambda to the dynamic proxy built for it, so registering the same lambda
     * again replaces its entry.
     */
    private val callbacks = mutableMapOf<Any, Callbacks.OnMetaVerseCallback>()

    fun initialize(context: Context, options: ProxyStartupOptions) {
        runSafely {
            val proxy = MetaVerseCore.proxy()
            proxy.initialize(context, options.toMap())
            // The listener set is read on each incoming message, so listeners added after
            // initialize still receive later messages.
            proxy.onUECall {
                val msg = ReceiveMsg.fromJson(it)
                receiveListeners.forEach { l -> l.invoke(msg) }
            }
        }
        // The game's protocols, and the lifecycles that serve them. The host's proxy drives the role
        // (avatar) game (the editor shows it; TS games run in their own process): its registry is the
        // avatar game's.
        val registry = MWProtocolRegistry(context.applicationContext as Application, MWRegistry.GameType.AVATAR)
        MWLifecycleRegistry(registry).init()
    }


    fun registerMetaVerseCallback(callback: (String, List<Any>?) -> Any) {
        runSafely {
            // A dynamic proxy implements OnMetaVerseCallback, routing every interface method to
            // the lambda. The first argument becomes the name and the second the list; a missing
            // or mistyped argument yields an empty name or a null list instead of throwing.
            val cb = (Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf(Callbacks.OnMetaVerseCallback::class.java),
            ) { proxy, method, args ->
                val name = runCatching { args?.get(0) as String }.getOrDefault("")
                val list = runCatching { args?.get(1) as List<Any>? }.getOrNull()
                LogUtils.info("ProxyCallback OnMetaVerseCallback $name $list")
                callback.invoke(name, list)
                // The handler returns Unit for whichever interface method was invoked.
                Unit
            }) as Callbacks.OnMetaVerseCallback
            callbacks[callback] = cb
            MetaVerseCore.proxy().setCallback(cb)
        }
    }

    /**
     * A set, so adding the same listener instance twice delivers each message to it only once.
     */
    private val receiveListeners: MutableSet<(ReceiveMsg) -> Unit> = mutableSetOf()
    private val stateListeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    fun addReceiveListener(listener: (ReceiveMsg) -> Unit) {
        receiveListeners.add(listener)
    }

    fun startForeground(notification: Notification, id: Int) {
        runSafely { runCatching { MetaVerseCore.proxy().startForeground(notification, id) } }
    }

    /**
     * When isAlive reports false, this returns engineNotAvailable without calling UE. Any
     * exception from that check, from callUE or from parsing the reply becomes
     * ResponseMsg.exception rather than propagating.
     */
    fun sendMessage(msg: SendMsg): ResponseMsg {
        return runSafely {
            runCatching {
                if (!isEngineAvailable()) return@runCatching ResponseMsg.engineNotAvailable()
                return@runCatching ResponseMsg.fromJson(MetaVerseCore.proxy().callUE(msg.toJson()))
            }.getOrElse { ResponseMsg.exception(it) }
        }
    }

    fun callUE(message: String) {
        return runSafely {
            runCatching { MetaVerseCore.proxy().callUE(message) }
                .onFailure { LogUtils.warn(it, "Call callUE failed ") }
        }
    }

     /**
      * No runCatching here, so a proxy failure reaches the caller.
      */
     fun isReady(): Boolean {
        return runSafely { MetaVerseCore.proxy().isReady() }
    }

    /**
     * Falls back to an empty string when the proxy throws, as getCurrentGamePkg does below.
     */
    fun getCurrentGameId(): String {
        return runSafely {
            runCatching { MetaVerseCore.proxy().currentGameId() }.getOrElse { "" }
        }
    }

    fun getCurrentGamePkg(): String {
        return runSafely {
            runCatching {
                MetaVerseCore.proxy().currentGamePkg()
            }.getOrElse { "" }
        }
    }

    fun getSurface(): Surface? {
        return runSafely { MetaVerseCore.proxy().getSurface() }
    }

    fun getLifecycle(): Lifecycle {
        return runSafely { MetaVerseCore.proxy().getLifecycle() }
    }

    fun createGameView(
        activity: Activity,
        viewType: String,
        params: GameViewParams
    ): View {
        LogUtils.info("initializeUEView activity:$activity")
        return runSafely {
            MetaVerseCore.proxy().createView(activity, viewType, params.toMap())
        }
    }

    fun isEngineAvailable(): Boolean {
        return runSafely { MetaVerseCore.proxy().isAlive() }
    }

    fun isGameRunning(): Boolean {
        return runSafely { runCatching { MetaVerseCore.proxy().isStarted() }.getOrElse { false } }
    }

    fun isConnected(): Boolean {
        return runSafely { MetaVerseCore.proxy().isConnected() }
    }

    fun isActive(): Boolean {
        // Active is defined as the engine not being paused, so it follows suspendEngine and
        // resumeEngine.
        return runSafely { !MetaVerseCore.proxy().isPaused() }
    }

    /**
     * Uses the two-argument setForeground with a name, unlike setFocus, which passes only the
     * flag.
     */
    fun setFlag(flag: Boolean, name: String) {
        return runSafely { runCatching { MetaVerseCore.proxy().setForeground(flag, name) } }
    }

    /**
     * The register message is built by HostBridgeMessages and sent through invoke rather than
     * callUE; failures are only logged.
     */
    fun registerAction(actionName: String, channel: String = "MessageChannel") {
        return runSafely {
            val message = HostBridgeMessages.buildRegisterMessage(actionName, channel)
            runCatching { MetaVerseCore.proxy().invoke(message) }.onFailure { error ->
                LogUtils.error(
                    "Failed to register actionL:$actionName on channel:$channel", error
                )
            }
        }
    }

    /**
     * Passes the given surface, which may be null, to setSurface; failures are logged and not
     * rethrown.
     */
    fun releaseRender(surface: Surface?) {
        return runSafely {
            runCatching { MetaVerseCore.proxy().setSurface(surface) }
                .onFailure { LogUtils.warn(it, "Call releaseRender failed") }
        }

    }

    fun resumeEngine() {
        return runSafely {
            runCatching { MetaVerseCore.proxy().resume() }
                .onFailure { LogUtils.warn(it, "Call resume failed") }
        }
    }

    // Every engine call goes through here so the environment is checked first.
    fun <T> runSafely(block: () -> T): T {
        // Runs on every call, including nested ones such as the isEngineAvailable check inside
        // sendMessage, so initialization is checked more than once there.
        MetaVerseEnvironment.ensureInitialized()
        return block()
    }

    fun setRenderSurface(surface: Surface, width: Int, height: Int) {
        runSafely {
            // Forwards the new size together with the surface; failures are logged and swallowed.
            runCatching { MetaVerseCore.proxy().onSurfaceChanged(surface, width, height) }
                .onFailure { LogUtils.warn(it, "Call setRender failed") }
        }
    }

    fun startGame(gameId: String, params: MWStartGameParams) {
        runSafely {
            // Params are serialized to JSON before the call, and the warning logs both gameId and
            // params.
            runCatching { MetaVerseCore.proxy().startGame(gameId, params.toJson()) }
                .onFailure {
                    LogUtils.warn(
                        it, "Call startGame failed gameId:$gameId params:$params"

                    )
                }
        }

    }

    fun suspendEngine() {
        return runSafely {
            runCatching { MetaVerseCore.proxy().pause() }
                .onFailure { LogUtils.warn(it, "Call suspend failed") }
        }
    }

    fun setFocus(focus: Boolean) {
        // Unlike setFlag, failures here are discarded without logging.
        runSafely { runCatching { MetaVerseCore.proxy().setForeground(focus) } }
    }

}
