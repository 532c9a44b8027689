/*
 * Loads the engine version names from the server and publishes them through engineVersions.
 */
package ui.developer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrotix.gpark.BuildConfig
import app.api2.ApiService
import app.cache.local.AppDataStore
import app.logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeveloperMWViewModel(
    private val repository: ApiService,
    private val metaVerseStore: AppDataStore
) : ViewModel() {

    private val _engineVersions: MutableLiveData<List<String>> = MutableLiveData()
    val engineVersions: MutableLiveData<List<String>> = _engineVersions

    fun getEngineVersionList(): Job = viewModelScope.launch {
        val result = kotlin.runCatching {
            val coreUrl = metaVerseStore.getUserHelper().coreHotfixUrl
            Logger2.d("META#VERSE:: coreHotfixUrl $coreUrl")
            // An empty stored hotfix URL falls back to the build's MW_CORE_URL, and the request
            // path is that base plus "/Android/Versions".
            val version = if (coreUrl.isEmpty()) BuildConfig.MW_CORE_URL else coreUrl
            repository.getMetaVerseVersions("$version/Android/Versions").versions
        }.getOrDefault(emptyList())
        _engineVersions.value = result
    }
}
