/*
 * Exposes a developer screen's list of debug-config field names as LiveData, filled after a remote
 * refresh that runs in the view model's coroutine scope.
 */
package ui.developer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crashreport.DebugConfig
import com.talrotix.gpark.data.local.AppDatabase
import kotlinx.coroutines.launch

class BuildConfigViewModel(
    private val database: AppDatabase,
) : ViewModel() {

    private val mutableConfigData = MutableLiveData<List<String>>()
    val configData: LiveData<List<String>> = mutableConfigData

    fun requestBuildConfigData() {
        viewModelScope.launch {
            // The remote refresh runs before the names are read, so the posted list reflects it;
            // postValue lets the result be delivered from any coroutine thread.
            DebugConfig.initFromRemote()
            mutableConfigData.postValue(DebugConfig.getFieldNames())
        }
    }
}
