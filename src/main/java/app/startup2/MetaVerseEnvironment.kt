package app.startup2

import ipc.client.IPCClient

/** The engine is reached over IPC, so no engine call is made before the IPC client is set up. */
object MetaVerseEnvironment {
    fun ensureInitialized() {
        check(IPCClient.getInstance().initialized.get()) { "IPC client is not initialized; the engine cannot be reached" }
    }
}
