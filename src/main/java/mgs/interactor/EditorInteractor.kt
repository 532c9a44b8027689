package mgs.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import app.data.base.Resource
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import com.talrotix.gpark.data.model.room.CottageVisitor

/**
 * The editor's shared state: the UGC game config from the backend, which names the role game the
 * avatar editor runs (roleViewGameId) and the other editor games.
 */
class EditorInteractor(private val api: ApiService) {
    val gameConfigLive = MutableLiveData<Resource<UgcGameConfig>?>()

    fun getGameConfigLiveData(): LiveData<Resource<UgcGameConfig>?> = gameConfigLive

    /** false once the full-screen editor went back; the avatar screens then return to the main page. */
    val backFlag = MutableLiveData<Boolean?>()
    /** false once the full-screen editor is hidden again. */
    val editorVisible = MutableLiveData<Boolean?>()
    /** Whether the editor's loading shows (from opening the full-screen editor until it is hidden). */
    val loading = MutableLiveData(false)

    fun clearBackFlag() { backFlag.value = null }
    fun showLoading() = loading.postValue(true)
    fun hideLoading() = loading.postValue(false)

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

    /** What the editor's count, notice and visitor requests last gave (their collectors set them). */
    val postCountLive = MutableLiveData<Int>()
    val noticeCountLive = MutableLiveData<Int>()
    val outerNoticeLive = MutableLiveData<EditorNotice.OuterShowNotice>()
    val visitorLive = MutableLiveData<List<CottageVisitor>>()

    fun getVisitorLiveData(): LiveData<List<CottageVisitor>> = visitorLive

    /** The home page at [index] shows the visitors again from the start: the kept list is cleared. */
    fun resetVisitorList(index: Int) {
        visitorLive.value = emptyList()
    }
}
