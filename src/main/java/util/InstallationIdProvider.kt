package util

import app.ids.PandoraEnv

/** An id made once per installation and kept in Pandora's cache store. */
object InstallationIdProvider {
    private const val KEY = "pd_installation_id"

    @Synchronized
    fun getInstallationId(): String {
        val store = PandoraEnv.getKeyValueStore()
        return store.getString(KEY).ifEmpty { PandoraEnv.randomId().also { store.putString(KEY, it) } }
    }
}
