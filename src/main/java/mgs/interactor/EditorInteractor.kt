package mgs.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import app.data.base.Resource
import com.talrotix.gpark.data.model.editor.UgcGameConfig

/**
 * The editor's shared state: the UGC game config from the backend, which names the role game the
 * avatar editor runs (roleViewGameId) and the other editor games.
 */
class EditorInteractor(private val api: ApiService) {
    val gameConfigLive = MutableLiveData<Resource<UgcGameConfig>?>()

    fun getGameConfigLiveData(): LiveData<Resource<UgcGameConfig>?> = gameConfigLive

    /**
     * Fetches the config and publishes it; a failed or empty answer is published as a Failure.
     */
    suspend fun loadGameConfig(): Resource<UgcGameConfig> {
        val result = runCatching { api.getUgcGameConfig() }.fold({ response ->
            val data = response.data
            if (response.code == 200 && data != null) Resource.Success(data)
            else Resource.Failure(response.code, response.message)
        }, { Resource.Failure(0, it.message, it) })
        gameConfigLive.postValue(result)
        return result
    }
}
