package com.talrotix.gpark

import app.lifecycle2.callRemote
import app.protocol.ProtocolListener
import app.protocol.ProtocolRegistry
import com.meta.biz.ugc.model.ActionOnlyMsg
import com.meta.biz.ugc.model.MWProtocol
import com.talrotix.gpark.testing.awaitStartTasks
import ipc.client.IPCClient
import mwservice.RemoteTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start's IPC task offers the host's MW service (MiteDor); a game process's message handed to
 * it over the IPC client reaches the host's listener of its action.
 */
@RunWith(RobolectricTestRunner::class)
class MwServiceIpcTest {
    @Test
    fun messageGivenToTheMwServiceReachesItsHandler() {
        awaitStartTasks()
        val got = mutableListOf<Any?>()
        ProtocolRegistry.register(object : ProtocolListener<ActionOnlyMsg>(MWProtocol("ue.action.ipc.test", "test")) {
            override fun onMessage(message: ActionOnlyMsg?, messageId: Int) { got += message?.rawData }
        }, ActionOnlyMsg::class.java)
        callRemote(IPCClient.INSTANCE, RemoteTarget.MW_SERVICE).sendMessage("MW", "ue.action.ipc.test", "g1", "u1", hashMapOf("k" to "v"))
        assertEquals(listOf<Any?>(mapOf("k" to "v")), got)
    }
}
