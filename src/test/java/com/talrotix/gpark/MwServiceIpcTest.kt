package com.talrotix.gpark

import app.lifecycle2.callRemote
import app.lifecycle2.putRemote
import app.protocol.ProtocolListener
import app.protocol.ProtocolRegistry
import com.meta.biz.ugc.model.ActionOnlyMsg
import com.meta.biz.ugc.model.MWProtocol
import com.talrotix.gpark.testing.awaitStartTasks
import ipc.client.IPCClient
import ipc.client.IpcOptions
import mwservice.MwBizProvider
import mwservice.RemoteTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A game process's message handed to the host's MW service over the IPC client reaches the host's
 * listener of its action. (The host registers the service in MiteDor.init, which waits out of the
 * build; this test registers it as MiteDor does, on the IPC client initialised as the IPC task does.)
 */
@RunWith(RobolectricTestRunner::class)
class MwServiceIpcTest {
    @Test
    fun messageGivenToTheMwServiceReachesItsHandler() {
        awaitStartTasks()
        val app = RuntimeEnvironment.getApplication()
        IPCClient.getInstance().initialize(app, IpcOptions.Builder().setPostToMain(false).setThreadConformance(false).build())
        putRemote(IPCClient.INSTANCE, RemoteTarget.MW_SERVICE, MwBizProvider(app))
        val got = mutableListOf<Any?>()
        ProtocolRegistry.register(object : ProtocolListener<ActionOnlyMsg>(MWProtocol("ue.action.ipc.test", "test")) {
            override fun onMessage(message: ActionOnlyMsg?, messageId: Int) { got += message?.rawData }
        }, ActionOnlyMsg::class.java)
        callRemote(IPCClient.INSTANCE, RemoteTarget.MW_SERVICE).sendMessage("MW", "ue.action.ipc.test", "g1", "u1", hashMapOf("k" to "v"))
        assertEquals(listOf<Any?>(mapOf("k" to "v")), got)
    }
}
