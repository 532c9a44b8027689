/*
 * Wires the shared IPC channel according to the process environment. In the host environment it
 * registers function and business providers plus a route handler. In the mw environment it
 * registers a provider and the in-game lifecycle handler, then forwards mw messages from the
 * startup bridge through dispatchMessage. dispatchMessage calls the RemoteTarget.MW_SERVICE key,
 * the same key the host branch fills with MwBizProvider.
 */
package mitedor

import android.app.Application
import app.env.AppEnv
import app.lifecycle2.callRemote
import app.lifecycle2.putRemote
import app.startup2.StartupBridge
import com.meta.lib.mwbiz.bean.bridge.ReceiveMsg
import gametime.InGameLifecycle
import ipc.client.IPCClient
import mwservice.MwBizProvider
import mwservice.MwFuncProvider
import mwservice.RemoteTarget
import app.logging.Logger2
import flags.EnvFlag
import route.ActionKeys
import route.RouteHandler
import mwprovider.HandlerKeys
import mwprovider.ProviderImpl
import mwprovider.ProviderKeys

/**
 * pandora接收mw的消息，并通知mw进行处理
 */
object MiteDor {
    /**
     * A single shared client: every remote registered or called here goes through it.
     */
    val ipcChannel = IPCClient.INSTANCE

    private fun dispatchMessage(msg: ReceiveMsg) {
        Logger2.logger.info(
            "MiteDor Received mw message. action: ${msg.action}, ${StartupBridge.appId}, ${StartupBridge.userId} ,data: ${msg.data}"
        )
        // A failed IPC call is only logged, so a lost message never reaches the bridge's listener
        // as an exception.
        kotlin.runCatching {
            callRemote(ipcChannel, RemoteTarget.MW_SERVICE).sendMessage(
                AppEnv.mw.name,
                msg.action,
                StartupBridge.appId,
                StartupBridge.userId,
                msg.data
            )
        }.onFailure {
            Logger2.logger.error(it, "MiteDor Failed to dispatch mw message via ipc channel.")
        }
    }

    fun registerMessages() {
        for (message in MWMessages.inst) {
            Logger2.logger.info("Register MWMessage. action: ${message.action}")
            StartupBridge.bindAction(message.action, "MessageChannel")
        }
        StartupBridge.setMessageListener {
            dispatchMessage(it)
        }
    }

    fun init(context: Application, env: EnvFlag) {
        // The flag is matched by equality, so an environment equal to neither value registers
        // nothing.
        when (env) {
            AppEnv.host -> {
                ipcChannel.addProvider(
                    "mw_ipc_func_provider",
                    MwFuncProvider()
                )
                putRemote(ipcChannel, RemoteTarget.MW_SERVICE, MwBizProvider(context))
                putRemote(ipcChannel, ActionKeys.ROUTE, RouteHandler())
            }

            AppEnv.mw -> {
                putRemote(ipcChannel, ProviderKeys.PROVIDER, ProviderImpl(context))
                putRemote(ipcChannel, HandlerKeys.HANDLER, InGameLifecycle)
                registerMessages()
            }
        }
    }
}
