/*
 * Forwards game-file calls to the GameFileStore given to attachBridge, under other names: for
 * example, getCacheDir returns the store's getDownloadDir.
 */
package app.bridge4

import app.files.GameFileStore
import java.io.File

object BridgeFacade {
    fun getToken() = bridge.getGameId()
    suspend fun uploadFile(src: File) = bridge.copyTo(src)
    fun getCacheDir() = bridge.getDownloadDir()
    fun getExternalDir() = bridge.getObbFile()
    fun getDownloadDir() = bridge.getApkFile()

    /**
     * Unset until attachBridge runs, so any earlier call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bridge: GameFileStore

    fun attachBridge(bridge: GameFileStore) {
        this.bridge = bridge
    }
}
