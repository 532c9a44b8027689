/*
 * Passes injected bridges on: a GameFileStore to BridgeFacade, and a UnityBridge to
 * MessageBridge's internal registerBridge.
 */
package app.bridge4

import app.files.GameFileStore
import app.files.UnityBridge

/**
 * 注入文件与消息桥接实例
 */
object BridgeForwarder {

    fun attachBridge(bridge: GameFileStore) {
        BridgeFacade.attachBridge(bridge)
    }

    fun registerMessageBridge(bridge: UnityBridge) {
        MessageBridge.registerBridge(bridge)
    }
}
