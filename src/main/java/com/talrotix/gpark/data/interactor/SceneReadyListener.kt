/*
 * Sets the interactor's scene-ready value to true whenever the engine's scene-ready message
 * arrives, ignoring the message, even null, and the sender; nothing here sets it back.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import app.protocol.ProtocolListener
import com.meta.biz.ugc.model.ActionOnlyMsg
import com.meta.biz.ugc.model.MWProtocol

internal class SceneReadyListener(
    private val interactor: EditorGameLoadInteractor,
    protocol: MWProtocol,
) : ProtocolListener<ActionOnlyMsg>(protocol) {
    override fun onMessage(msg: ActionOnlyMsg?, sender: Int) {
        Logger2.instance.info("Received scene ready event from engine")
        interactor.sceneReadyLiveData.value = true
        Logger2.instance.info("Update scene ready status to true")
    }
}
