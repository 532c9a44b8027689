/*
 * Loads the backups of one file for one game into UgcBackupState, and resolves a map package to a
 * GidPkg on request. Construction starts the first refresh. Each refresh writes its async result
 * into the state and resets the page to 1. loadGid calls the API directly and times the call. It
 * turns the response, or any exception, into a Resource, logs failures and remembers the last
 * resolved mapping in gidPkg.
 */
package com.talrotix.gpark.ui.editor.backups

import android.content.ComponentCallbacks
import android.content.Context
import android.os.SystemClock
import app.api.GparkApi
import app.api2.ApiService
import org.koin.android.ext.android.get
import app.core.BaseViewModel
import app.logging.Logger2 as Logger3
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.dataOrNull
import org.koin.core.context.GlobalContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.editor.cloud.GidPkg
import com.talrotix.gpark.ui.core.KoinViewModelFactory

class UgcBackupViewModel(
    private val repository: GparkApi,
    private val api: ApiService,
    state: UgcBackupState,
) : BaseViewModel<UgcBackupState>(state) {

    /**
     * Null until some loadGid call returns a mapping; readable from outside but written only by
     * loadGid.
     */
    var gidPkg: GidPkg? = null
        private set

    init {
        refresh()
    }

    /**
     * Skips the request while one is still Loading, so repeated calls don't start parallel
     * fetches.
     */
    fun refresh() = withState { state ->
        if (state.refresh is Loading) return@withState
        // A missing list is shown as an empty one
        repository.fetchUgcBackups(state.fileId, state.gameIdentity)
            .map { it ?: emptyList() }
            .execute {
                // Every new result goes back to the first page.
                copy(refresh = it, pageNum = 1)
            }
    }

    suspend fun loadGid(mapPkg: String): GidPkg? {
        val result: Resource<GidPkg> = try {
            val start = SystemClock.elapsedRealtime()
            val response = api.getPlatformMapping(mapPkg)
            // Milliseconds the request took, measured on the monotonic clock and attached to the
            // Resource.
            val duration = SystemClock.elapsedRealtime() - start
            val message = response.message
            if (response.code == 200) {
                val data = response.data
                if (data == null) {
                    Logger3.tag("--okhttp--").e("code=200 but data is null")
                    Resource.Error(response.code, message, duration = duration)
                } else {
                    Resource.Success(data, duration = duration, message = message)
                }
            } else {
                Logger3.tag("--okhttp--").e(message)
                Resource.Error(response.code, message, data = response.data)
            }
        } catch (e: Exception) {
            Logger3.tag("--okhttp--").e(e)
            // Code 0 marks a failure that got no HTTP response; the message is built with the
            // Context held by Koin.
            Resource.Error(0, ApiException.errorMessage(GlobalContext.get().get<Context>(), e), e)
        }
        // Only a successfully loaded mapping replaces the remembered one
        val pkg = result.dataOrNull()
        if (pkg != null) {
            gidPkg = pkg
        }
        return pkg
    }

    companion object :
        KoinViewModelFactory<UgcBackupViewModel, UgcBackupState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcBackupState
        ): UgcBackupViewModel {
            return UgcBackupViewModel(
                componentCallbacks.get<GparkApi>(),
                componentCallbacks.get<ApiService>(),
                state
            )
        }
    }
}
