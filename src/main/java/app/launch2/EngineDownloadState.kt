/*
 * Shares one Boolean through LiveData: setDownloading posts it from any thread, and asFlow streams
 * it.
 */
package app.launch2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

object EngineDownloadState {

    private val liveData = MutableLiveData<Boolean>()

    fun asFlow() = liveData.asFlow()

    fun setDownloading(downloading: Boolean) {
        liveData.postValue(downloading)
    }
}
