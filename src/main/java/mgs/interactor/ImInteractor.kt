package mgs.interactor

import app.api.GparkApi
import app.cache.local.AppDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The chat's view of a friend: the remark (the name the player gives a friend) set from the chat
 * settings is saved on the server.
 */
class ImInteractor(private val api: GparkApi, private val serviceProvider: AppDataStore) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun setRemark(uuid: String, remark: String) {
        scope.launch {
            runCatching { api.setFriendRemark(uuid, remark) }.onFailure { Timber.w(it, "remark of %s", uuid) }
        }
    }
}
